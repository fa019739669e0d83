/*
 * Mutable float point holding a position, a delta and a released flag.
 */
package app.geometry;

public final class FloatPoint {
    public boolean released = false;
    public float dx;
    public float dy;

    public float x;

    public float y;

    public FloatPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
