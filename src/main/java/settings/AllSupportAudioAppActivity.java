/*
 * Lists every installed activity that can view an audio file, one text row per match below a back
 * row. A tap stores the app's package as the music app. The row tag carries the package name from
 * addAppRows to onClick. If the screen was opened with the isOpenByCenter extra, the chosen app is
 * also launched before the screen closes.
 */
package settings;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.ClickDispatcher;
import com.model.creative.launcher.R;
import util.SettingsUtil;

public class AllSupportAudioAppActivity extends Activity implements View.OnClickListener {
    public boolean isOpenByCenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false when the extra is absent.
        isOpenByCenter = getIntent().getBooleanExtra("isOpenByCenter", false);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        TextView back = new TextView(this);
        back.setId(R.id.back);
        back.setText(R.string.back);
        back.setOnClickListener(new ClickDispatcher(this, 4));
        list.addView(back);
        addAppRows(list, this);
        setContentView(list);
    }

    public static void addAppRows(ViewGroup parent, View.OnClickListener listener) {
        PackageManager pm = parent.getContext().getPackageManager();
        // The file URI only gives the query an audio data type to match; the file itself is never
        // opened here.
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("file:///sdcard/a.mp3"), "audio/*");
        // With flags 0 and no match, the loop adds nothing and only the back row remains.
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            TextView row = new TextView(parent.getContext());
            row.setText(info.loadLabel(pm));
            row.setTag(info.activityInfo.packageName);
            row.setOnClickListener(listener);
            parent.addView(row);
        }
    }

    @Override
    public void onClick(View view) {
        String pkg = (String) view.getTag();
        SettingsUtil.setMusicAppPackage(this, pkg);
        if (isOpenByCenter) {
            // getLaunchIntentForPackage returns null for an app with no launchable activity, so
            // such an app is saved but not opened.
            Intent launch = getPackageManager().getLaunchIntentForPackage(pkg);
            if (launch != null) startActivity(launch);
        }
        // finish runs in both branches, so each tap on an app row closes the screen.
        finish();
    }
}
