/*
 * Extracts every entry of the archive at zipPath under destDir on the AsyncTask worker thread.
 * Directories are created as needed and each file is copied through one shared 8 KB buffer. The
 * result is true when all entries are written. On any exception it prints the stack trace and
 * returns false, and files already written stay on disk.
 */
package task;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnzipTask extends AsyncTask<Void, Void, Boolean> {
    public final Context context;
    public final String zipPath;
    public final String destDir;

    public UnzipTask(Context context, String zipPath, String destDir) {
        this.context = context;
        this.zipPath = zipPath;
        this.destDir = destDir;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        byte[] buffer = new byte[8192];
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                // Entry names resolve relative to destDir, e.g. "theme/a.png" becomes
                // destDir/theme/a.png.
                File file = new File(destDir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parents are also made here, because an archive may list a file without a
                // separate entry for its directory.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    // Copies until read returns -1, which ZipInputStream gives at the end of the
                    // current entry.
                    for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
