/*
 * Animation property named "progress" that reads a TransformSetImageView's progress field and
 * writes through setProgress; any other target type throws ClassCastException.
 */
package app.themestore;

import android.util.Property;

import com.launcher.theme.store.TransformSetImageView;

public final class ProgressProperty extends Property<Object, Float> {
    public ProgressProperty() {
        super(Float.class, "progress");
    }

    @Override
    public Float get(Object object) {
        return ((TransformSetImageView)object).progress;
    }

    @Override
    public void set(Object object, Float value) {
        ((TransformSetImageView)object).setProgress(value);
    }
}
