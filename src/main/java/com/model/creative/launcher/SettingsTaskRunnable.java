/*
 * Runs one of four tasks chosen by mode. Mode 1 asks the settings screen's security preference to
 * add its drawing animation. Mode 2 resolves a ranked list of package names to launchable
 * components and publishes them in LauncherModel.sCommonAppsCN. Mode 0 opens the system settings
 * through UIUtil, and any other mode runs the refresher.
 */
package com.model.creative.launcher;

import android.content.ComponentName;
import android.content.pm.ResolveInfo;

import com.model.creative.launcher.setting.sub.AnimePreference;
import com.model.creative.launcher.util.FileUtil;
import com.model.creative.launcher.util.UIUtil;

import common.FolderIconRefresher;

import java.util.ArrayList;
import java.util.List;

/**
 * Mode 0 expects a Launcher$44, mode 1 a LauncherSetting and mode 2 a Launcher. Any other mode
 * expects a FolderIconRefresher, which may be null.
 */
public final class SettingsTaskRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public SettingsTaskRunnable(Object task, int mode) {
        this.mode = mode;
        target = task;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 1:
                final LauncherSetting setting = (LauncherSetting) target;
                if (Utilities.IS_CREATIVE_LAUNCHER || Utilities.IS_S10_LAUNCHER) {
                    setting.getListView().getChildAt(8);
                } else if (Utilities.IS_S20_LAUNCHER || Utilities.IS_XDROID_LAUNCHER) {
                    setting.getListView().getChildAt(7);
                } else {
                    setting.getListView().getChildAt(9);
                }
                // The instanceof test leaves any other preference type, or a null one, untouched.
                if (setting.securityPref instanceof AnimePreference) {
                    ((AnimePreference) setting.securityPref).addAnimeOnDraw();
                }
                break;
            case 2:
                Launcher launcher = (Launcher) target;

                // The ranked names come from an assets file. When that list is empty, twelve fixed
                // package names are appended, in this order, and used instead.
                ArrayList<String> commonAppsList = FileUtil.readAssetsRankPkgFile(launcher);
                int count = commonAppsList.size();
                if (count == 0) {
                    commonAppsList.add("com.facebook.katana");
                    commonAppsList.add("com.twitter.android");
                    commonAppsList.add("com.whatsapp");
                    commonAppsList.add("com.tencent.mm");
                    commonAppsList.add("com.tencent.mobileqq");
                    commonAppsList.add("jp.naver.line.android");
                    commonAppsList.add("com.skype.rover");
                    commonAppsList.add("com.kakao.talk");
                    commonAppsList.add("com.instagram.android");
                    commonAppsList.add("com.android.vending");
                    commonAppsList.add("com.google.android.gm");
                    commonAppsList.add("com.evernote");
                }

                ArrayList<ComponentName> appCompoList = new ArrayList<>();
                // Each name contributes at most one component, the first activity found for it,
                // and list order is kept. Names with no activity, or whose lookup throws, add
                // nothing. For example, three names whose second package is absent yield two
                // components.
                for (String compoStr : commonAppsList) {
                    try {
                        List<ResolveInfo> apps = AllAppsList.findActivitiesForPackage(launcher, compoStr);
                        if (apps.size() > 0) {
                            appCompoList.add(new ComponentName(apps.get(0).activityInfo.packageName, apps.get(0).activityInfo.name));
                        }
                    } catch (Exception e) {
                        // packages that cannot be resolved are skipped
                    }
                }
                // The slow lookups above run without the lock. The lock is held only to swap the
                // contents, so readers that synchronize on the same list never see it empty or
                // half-filled.
                ArrayList<ComponentName> commonApps = LauncherModel.sCommonAppsCN;
                synchronized (commonApps) {
                    commonApps.clear();
                    commonApps.addAll(appCompoList);
                }
                break;
            case 0:
                UIUtil.startSystemSettings(((Launcher$44) target).this$0);
                break;
            default:
                // A null refresher is skipped rather than executed.
                final FolderIconRefresher refresher = (FolderIconRefresher) target;
                if (refresher != null) {
                    refresher.execute();
                }
                break;
        }
    }
}
