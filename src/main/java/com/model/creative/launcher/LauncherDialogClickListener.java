/*
 * A click handler shared by several dialogs and buttons. Mode selects the action, and owner and
 * payload are cast to whatever that action expects. The three-argument constructor serves view
 * clicks and the launcher constructor serves dialog-button clicks; each constructor leaves the
 * other's fields null.
 */
package com.model.creative.launcher;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.EditText;

import com.model.creative.launcher.dialog.MaterialDialog;
import com.model.creative.launcher.util.AppUtil;
import com.umeng.analytics.MobclickAgent;
import app.prefs.PrefsStore;

 public final class LauncherDialogClickListener implements View.OnClickListener, DialogInterface.OnClickListener{
    public final int mode;
     final Object owner;
     final Object payload;
    public final Launcher launcher;

    public LauncherDialogClickListener(int mode, Object owner, Object payload) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
        this.launcher = null;
    }

    public LauncherDialogClickListener(Launcher launcher, int mode) {
        this.mode = mode;
        this.launcher = launcher;
        this.owner = null;
        this.payload = null;
    }
    @Override
    public void onClick(View v) {
        switch (mode){
            case 0:{
                // Mode 0: owner is the launcher and payload is the dialog. The load_allApps_fail
                // flag is stored before the process is killed.
                final Launcher launcher = (Launcher) owner;
                PrefsStore.getInstance(launcher).setBoolean(PrefsStore.getPreferencesName
                        (launcher), "load_allApps_fail", true);
                MobclickAgent.onKillProcess(launcher.getApplicationContext());
                Process.killProcess(Process.myPid());
                ((MaterialDialog)payload).dismiss();
                break;
            }
            case 1:{
                // Mode 1: owner is the apps page view and payload is the suggested app whose
                // market URL is opened.
                AppUtil.gotoGooglePlayByUrl((AppsCustomizePagedView.getLauncher((AppsCustomizePagedView)
                        owner)),((SuggestAppInfo)payload).mMarketUrl);
                break;
            }
            default:{
                // Any other mode: payload is the label field and owner is the item being edited.
                // The label is saved before the icon picker opens.
                final String label = ((EditText)payload).getText().toString();
                final EditItemInfo info =  (EditItemInfo)owner;
                EditItemInfo.setLabel(info, label);
                info.showSelectIconDialog();
                break;
            }
        }
    }

    @Override
    public final void onClick(DialogInterface d, int w) {
        switch (mode) {
            case 0:
                // Mode 0 passes the dialog back to the launcher to handle.
                Launcher.onLauncherDialogClick(launcher, d);
                break;
            default:
                // Any other mode opens the usage access settings screen with NEW_TASK added. If no
                // activity handles it, the error is only logged and the dialog still closes.
                Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    launcher.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                d.dismiss();
                break;
        }
    }
}
