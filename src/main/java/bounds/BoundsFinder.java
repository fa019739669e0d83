package bounds;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/** Scratch space for finding the opaque bounds of a bitmap drawn into a size x size square. */
public class BoundsFinder {
    public final int size;
    public final Bitmap alphaBitmap;
    public final Canvas canvas;
    public final byte[] pixels;
    public final float[] leftEdges;
    public final float[] rightEdges;

    public BoundsFinder(int size) {
        this.size = size;
        alphaBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ALPHA_8);
        canvas = new Canvas(alphaBitmap);
        pixels = new byte[size * size];
        leftEdges = new float[size];
        rightEdges = new float[size];
    }

    /**
     * Straightens edges[firstRow..lastRow] into a convex outline (dir 1 for left edges, -1 for right
     * ones): rows holding -1 are filled in, and a point that would make a dent is bridged over.
     */
    public static void adjustEdges(int dir, int firstRow, int lastRow, float[] edges) {
        float[] slopes = new float[edges.length];
        int last = -1;
        for (int i = firstRow + 1; i <= lastRow; i++) {
            if (edges[i] <= -1) continue;
            int start = last == -1 ? firstRow : last;
            if (last != -1 && ((edges[i] - edges[last]) / (i - last) - slopes[last]) * dir < 0) {
                while (start > firstRow) {
                    start--;
                    if (((edges[i] - edges[start]) / (i - start) - slopes[start]) * dir >= 0) break;
                }
            }
            float slope = (edges[i] - edges[start]) / (i - start);
            for (int j = start; j <= i; j++) {
                slopes[j] = slope;
                edges[j] = edges[start] + slope * (j - start);
            }
            last = i;
        }
    }
}
