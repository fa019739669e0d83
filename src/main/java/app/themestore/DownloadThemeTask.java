/*
 * Downloads a theme archive on a background thread and mirrors the work on the activity's
 * downloadButton. onPreExecute sets the button's state to 1, doInBackground streams the URL into
 * file, onProgressUpdate turns byte counts into a percentage, and onPostExecute sets state 2 and
 * starts unzipping. The constructor must fill url and file before execute. A null url makes
 * openConnection throw; the catch in doInBackground takes it and 0 is returned. contentLength is
 * shared between the background copy and the UI callbacks.
 */
package app.themestore;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.launcher.theme.store.ThemeDownloadActivity;

import config.ThemeConfig;
import task.UnzipTask;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads one theme archive into a local file and drives the activity's download button. When it
 * finishes without being cancelled and the file is there, it hands the file to UnzipTask.
 */
public final class DownloadThemeTask extends AsyncTask<Void, Object, Long> {

    public URL url;
    public File file;

    public ProgressOutputStream output;

    public final ThemeDownloadActivity activity;
    public int downloadedBytes = 0;
    public int contentLength;
    public Context context;



    /**
     * If c is null, context stays null and that null is later passed to UnzipTask. If the URL
     * cannot be parsed, file stays null, doInBackground copies nothing and nothing is unzipped.
     */
    public DownloadThemeTask(ThemeDownloadActivity theme, String url, String downloadPath, Context c) {

        activity = theme;
        if (c != null) {
            context = c;
        }
        // Creates downloadPath with mkdir, which adds only its last directory level, and only when
        // ThemeConfig.themeDir is missing.
        if (!new File(ThemeConfig.themeDir).exists()) {
            new File(downloadPath).mkdir();
        }

        String fileName;
        try {
            this.url = new URL(url);

            // getFile gives the URL path and getName keeps its last segment, so "/themes/blue.zip"
            // becomes the local file name "blue.zip".
            String s = this.url.getFile();
            fileName = new File(s).getName();
            file = new File(downloadPath, fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Lets code outside this subclass call publishProgress, which AsyncTask keeps protected.
     */
    public static void publishUpdate(DownloadThemeTask task, Object[] values) {
        task.publishProgress(values);
    }

    /**
     * Copies in 8 KB chunks and returns the sum of bytes written. A read or write error is printed
     * and the count so far is returned. Both streams are closed in every case.
     */
    public static int copyStream(InputStream input, ProgressOutputStream output) {
        int totalCopy = 0;
        byte[] b = new byte[8192];
        BufferedInputStream bufferedInputStream = new BufferedInputStream(input, 8192);
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(output, 8192);
        try {
            int count;
            try {
                while ((count = bufferedInputStream.read(b, 0, 8192))
                        != -1) {
                    bufferedOutputStream.write(b, 0, count);
                    totalCopy += count;
                }
                bufferedOutputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return totalCopy;
        } finally {
            try {
                bufferedOutputStream.close();
                bufferedInputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public Long doInBackground(Void... voids) {
        URLConnection conn = null;
        long bytesCopied = 0;
        long fileLocalLength = 0;

        try {
            conn = url.openConnection();
            if (conn != null && file != null) {
                // getContentLength returns -1 when the length is unknown.
                contentLength = conn.getContentLength();
                //file exists and size is identical, skip the download
                if (file.exists()) {
                    if (file.exists()) {
                        FileInputStream fis = new FileInputStream(file);
                        fileLocalLength = fis.available();
                        fis.close();
                    }
                    // A local file of matching size returns 0 without copying, but the file still
                    // exists, so onPostExecute unzips it as usual.
                    if (fileLocalLength == contentLength) {

                        return bytesCopied;
                    }
                }

                output = new ProgressOutputStream(this, this.file);

                // This call carries two values, and onProgressUpdate acts only on single-value
                // calls, so it does not move the progress bar.
                super.publishProgress(0, contentLength / 1024);
                bytesCopied = copyStream(conn.getInputStream(), output);


                // A short download is logged and the partial file deleted, so it is not unzipped.
                if (bytesCopied != contentLength && contentLength != -1) {
                    Log.e("DownLoaderTaskUtil", "Download incomplete bytesCopied="
                            + bytesCopied + ", length" + contentLength);
                    file.delete();
                }

                output.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed request, such as an error status, leaves no file open or behind.
            if (output != null) {
                try {
                    output.close();
                } catch (IOException ignored) {
                }
                file.delete();
            }
        }

        return bytesCopied;
    }


    @Override
    public void onPostExecute(Long result) {

        // The button reaches state 2 whether the download succeeded, failed or was skipped.
        activity.downloadButton.state = 2;
        activity.downloadButton.postInvalidate();

        if (!this.isCancelled() && file != null && file.exists()) {
            File f = file;
            String targetFilePath = f.getPath();
            String fileName = f.getName();
            // The unzip folder is the name up to the first dot: "blue.zip" unzips to themeDir +
            // "blue/", and "a.b.zip" to themeDir + "a/".
            String[] array = fileName.split("\\.");
            String unzip = array[0];
            String unzipPath = null;
            if (unzip != null) {
                unzipPath = ThemeConfig.themeDir + unzip + "/";
            }

            new UnzipTask(context, targetFilePath, unzipPath).execute();

        }
    }

    @Override
    public void onPreExecute() {
        if (activity.downloadButton != null) {
            activity.downloadButton.state = 1;
            activity.downloadButton.postInvalidate();

        }
    }

    @Override
    public void onProgressUpdate(Object... values) {
        if (activity.downloadButton != null && values.length == 1 && contentLength != 0) {
            // Multiplying by 100L keeps the product in long, so large counts don't overflow int:
            // 30,000,000 bytes of 60,000,000 gives 50.
            activity.downloadButton.progress = (int) ((int) values[0] * 100L / contentLength);
            activity.downloadButton.postInvalidate();

        }
    }

}
