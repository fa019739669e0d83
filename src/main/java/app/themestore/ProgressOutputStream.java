/*
 * Writes a theme download to a file, adds each write's byte count to the task's running total and
 * publishes the new total after every write.
 */
package app.themestore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ProgressOutputStream extends FileOutputStream {
    public final DownloadThemeTask task;

    public ProgressOutputStream(DownloadThemeTask task, File file) throws FileNotFoundException {
        super(file);
        this.task = task;
    }

    @Override
    public void write(int b) throws IOException {
        // Counting after super.write means a write that throws adds nothing.
        super.write(b);
        written(1);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        super.write(b, off, len);
        // Counts len, not the array length, so writes of part of a buffer are reported exactly.
        written(len);
    }

    void written(int count) {
        task.downloadedBytes += count;
        DownloadThemeTask.publishUpdate(task, new Object[]{task.downloadedBytes});
    }
}
