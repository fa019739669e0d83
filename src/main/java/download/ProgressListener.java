/*
 * Callback that receives progress as a whole-number percentage.
 */
package download;

public interface ProgressListener {
    void onProgress(int percent);
}
