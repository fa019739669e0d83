/*
 * Handles the exit button of a dialog. It records a preference flag, tells the analytics agent the
 * process is ending, and then kills the launcher's own process.
 */
package com.model.creative.launcher;

import android.os.Process;
import android.view.View;

import com.model.creative.launcher.dialog.MaterialDialog;
import com.umeng.analytics.MobclickAgent;
import app.prefs.PrefsStore;

 final class ExitAppClickListener implements View.OnClickListener{
     final Launcher launcher;
    final MaterialDialog materialDialog;

    public ExitAppClickListener(Launcher launcher, MaterialDialog dialog) {
        this.launcher = launcher;
        this.materialDialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // Sets drawer_open_blank in the launcher's preferences file before the process is killed.
        PrefsStore.getInstance(launcher).setBoolean(PrefsStore.getPreferencesName
                (launcher), "drawer_open_blank", true);
        MobclickAgent.onKillProcess(launcher.getApplicationContext());
        Process.killProcess(Process.myPid());
        materialDialog.dismiss();
    }
}
