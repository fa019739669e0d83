/*
 * Static helpers that share only the "api_request" preferences file. They log an analytics event,
 * keep a per-install id, fetch a URL with a bundle's entries as query parameters and return the
 * body as text, and build a dialog saying Google Play is missing.
 */
package analytics;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import com.model.creative.launcher.R;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.UUID;

public class ApiRequestBuilder {

    public static void logEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    /**
     * The first call makes a random UUID and stores it with apply(). Later calls return that same
     * value until the app data is cleared.
     */
    public static String getUid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("api_request", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }

    public static String execute(Bundle params, String url) throws IOException {
        Uri.Builder uri = Uri.parse(url).buildUpon();
        // Each value goes through String.valueOf, so a null value is sent as the text "null".
        for (String key : params.keySet()) uri.appendQueryParameter(key, String.valueOf(params.get(key)));
        // This is a blocking network read, so Android rejects it on the main thread. The stream is
        // closed on every path, and an IOException reaches the caller.
        try (InputStream in = new URL(uri.build().toString()).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        }
    }

    public static Dialog build(Context context) {
        // The null button listener means OK only dismisses the dialog.
        return new AlertDialog.Builder(context).setMessage(R.string.google_play_not_installed)
                .setPositiveButton(android.R.string.ok, null).create();
    }
}
