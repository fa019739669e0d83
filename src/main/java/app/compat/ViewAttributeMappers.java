/*
 * Register view attributes with an inspector PropertyMapper and return the integer id the mapper
 * assigns to each, so a later reader can report the value under that id. Most methods take the
 * attribute resource id from the caller as i, while a few use fixed android.R.attr ids. Two window
 * and display-cutout calls sit alongside them.
 */
package app.compat;

public abstract class ViewAttributeMappers {
    /**
     * mapInt is used for the three auto-size values and dividerPadding because they are reported
     * as plain integers; i is the attribute resource id the caller supplies.
     */
    public static int mapAutoSizeStepGranularity(android.view.inspector.PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapInt("autoSizeStepGranularity", i);
    }

    public static int mapButtonTint(android.view.inspector.PropertyMapper propertyMapper, int i) {
        // Tint lists and tint modes are objects rather than primitives, so they go through
        // mapObject instead of a typed mapping.
        return propertyMapper.mapObject("buttonTint", i);
    }

    public static int mapButtonTintMode(android.view.inspector.PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("buttonTintMode", i);
    }

    public static int mapCheckMarkTint(android.view.inspector.PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("checkMarkTint", i);
    }

    /**
     * No id parameter: the framework attribute android.R.attr.baselineAligned is used, which ties
     * the property to the platform attribute.
     */
    public static int mapBaselineAligned(android.view.inspector.PropertyMapper propertyMapper) {
        return propertyMapper.mapBoolean("baselineAligned", android.R.attr.baselineAligned);
    }

    public static int mapBackgroundTint(android.view.inspector.PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("backgroundTint", i);
    }

    public static void readBoundingRectLeft(android.view.DisplayCutout displayCutout) {
        displayCutout.getBoundingRectLeft();
    }

    /**
     * Passing false lets the status bar be drawn without the system forcing a contrast backdrop
     * behind it.
     */
    public static void disableStatusBarContrast(android.view.Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static int mapBaselineAlignedChildIndex(android.view.inspector.PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("baselineAlignedChildIndex", android.R.attr.baselineAlignedChildIndex);
    }

    public static int mapBackgroundTintMode(android.view.inspector.PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("backgroundTintMode", i);
    }

    public static int mapCheckMarkTintMode(android.view.inspector.PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("checkMarkTintMode", i);
    }

    public static int mapTint(android.view.inspector.PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("tint", i);
    }

    public static int mapTintMode(android.view.inspector.PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("tintMode", i);
    }

    public static int mapDivider(android.view.inspector.PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("divider", i);
    }

    public static int mapDividerPadding(android.view.inspector.PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapInt("dividerPadding", i);
    }

    /**
     * A boolean mapping, so the matching reader must report this property as a boolean.
     */
    public static int mapMeasureWithLargestChild(android.view.inspector.PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapBoolean("measureWithLargestChild", i);
    }

    /**
     * mapGravity lets the inspector decode the value as gravity flags rather than show a raw
     * integer.
     */
    public static int mapGravity(android.view.inspector.PropertyMapper propertyMapper) {
        return propertyMapper.mapGravity("gravity", android.R.attr.gravity);
    }

    public static int mapDrawableTint(android.view.inspector.PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("drawableTint", i);
    }

    /**
     * weightSum is a float, so it must be mapped and later read as a float.
     */
    public static int mapWeightSum(android.view.inspector.PropertyMapper propertyMapper) {
        return propertyMapper.mapFloat("weightSum", android.R.attr.weightSum);
    }

    public static int mapDrawableTintMode(android.view.inspector.PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("drawableTintMode", i);
    }

    public static int mapAutoSizeMaxTextSize(android.view.inspector.PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapInt("autoSizeMaxTextSize", i);
    }

    public static int mapAutoSizeMinTextSize(android.view.inspector.PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapInt("autoSizeMinTextSize", i);
    }
}
