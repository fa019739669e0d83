/*
 * Holds two fixed arrays of integer attribute identifiers, four and two entries, assigned once in
 * a static initializer when the class first loads.
 */
package pl.droidsonroids.gif;

public final class R$styleable {
    public static final int[] pairAttributeIds;
    public static final int[] quadAttributeIds;
    
    static {
        quadAttributeIds = new int[] { 2130969248, 2130969251, 2130969491, 2130969680 };
        pairAttributeIds = new int[] { 2130969252, 2130969321 };
    }
}
