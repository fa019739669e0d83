package com.model.creative.launcher;

import android.os.Process;
import android.view.View;
import android.widget.EditText;

import com.model.creative.launcher.dialog.MaterialDialog;
import com.model.creative.launcher.util.AppUtil;
import com.umeng.analytics.MobclickAgent;
import app.prefs.PrefsStore;

 /**
  * mode sets the casts: 0 means Launcher and MaterialDialog, 1 means AppsCustomizePagedView and
  * SuggestAppInfo, and any other value means EditItemInfo and EditText.
  */
 final class LauncherDialogClickListener implements View.OnClickListener{
    public final int mode;
     final Object owner;
     final Object materialDialog;

    public LauncherDialogClickListener(int mode, Object owner, Object materialDialog) {
        this.mode = mode;
        this.owner = owner;
        this.materialDialog = materialDialog;
    }
    @Override
    public void onClick(View v) {
        final int l = mode;
        switch (l){
            case 0:{
                final Launcher launcher = (Launcher) owner;
                // As in ExitAppClickListener, the flag is saved before the process is killed,
                // since later lines may not run.
                PrefsStore.getInstance(launcher).setBoolean(PrefsStore.getPreferencesName
                        (launcher), "load_allApps_fail", true);
                MobclickAgent.onKillProcess(launcher.getApplicationContext());
                Process.killProcess(Process.myPid());
                ((MaterialDialog)materialDialog).dismiss();
                break;
            }
            case 1:{
                AppUtil.gotoGooglePlayByUrl((AppsCustomizePagedView.getLauncher((AppsCustomizePagedView)
                        owner)),((SuggestAppInfo)materialDialog).mMarketUrl);
                break;
            }
            default:{
                final String label = ((EditText)materialDialog).getText().toString();
                final EditItemInfo info =  (EditItemInfo)owner;
                // The label is stored before the icon dialog opens.
                EditItemInfo.setLabel(info, label);
                info.showSelectIconDialog();
                break;
            }
        }
    }
}
