/*
 * Loads the installed launchable apps and a default desktop layout on a background thread, then
 * hands the results to the registered UI callbacks on the main thread. mLock guards the loaded
 * flags, the app list and the callback reference. resetLoadedState clears the flags so the next
 * loadAndBind rebuilds the matching parts. The desktop layout goes into the shared static
 * sBgDataModel, and the entries of sCommonAppsCN decide which apps its common-apps folder holds.
 */
package com.model.creative.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.model.creative.launcher.mode.WidgetsModel;

import java.lang.ref.WeakReference;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;

import app.executor.BackgroundExecutor;

public class LauncherModel {
    public interface Callbacks {
        void bindWidgetsModel(WidgetsModel model);
    }

    public static final BgDataModel sBgDataModel = new BgDataModel();
    public static final ArrayList<ComponentName> sCommonAppsCN = new ArrayList<>();
    /**
     * Written only under mLock in this class; volatile makes each write visible to threads that
     * read the flag without the lock.
     */
    public volatile boolean mAllAppsLoaded;
    private boolean mWorkspaceLoaded;
    public final AllAppsList mBgAllAppsList = new AllAppsList();
    private final Object mLock = new Object();
    private final WidgetsModel mBgWidgetsModel = new WidgetsModel();
    private final LauncherAppState mApp;
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    /**
     * The reference is weak, so the model does not keep a destroyed activity's callbacks alive. It
     * starts empty, so a load before initialize binds nothing.
     */
    private WeakReference<Callbacks> mCallbacks = new WeakReference<>(null);

    LauncherModel(LauncherAppState app) {
        mApp = app;
    }

    public void initialize(Callbacks callbacks) {
        synchronized (mLock) {
            mCallbacks = new WeakReference<>(callbacks);
        }
    }

    public static Comparator<AppInfo> getAppNameComparator() {
        Collator collator = Collator.getInstance();
        // String.valueOf turns a null title into the text "null" instead of throwing. The collator
        // orders names by the default locale's rules rather than by raw character codes.
        return (a, b) -> collator.compare(String.valueOf(a.title), String.valueOf(b.title));
    }

    static Intent launchIntent(ComponentName cn) {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(cn);
    }

    public static Object getLock(LauncherModel model) {
        return model.mLock;
    }

    public static WidgetsModel getBgWidgetsModel(LauncherModel model) {
        return model.mBgWidgetsModel;
    }

    public static LauncherAppState getApp(LauncherModel model) {
        return model.mApp;
    }

    /** The desktop is always reloaded; the app list too when resetAllAppsLoaded. */
    public void resetLoadedState(boolean resetAllAppsLoaded) {
        synchronized (mLock) {
            if (resetAllAppsLoaded) mAllAppsLoaded = false;
            mWorkspaceLoaded = false;
        }
    }

    public void startLoaderFromBackground() {
        BackgroundExecutor.execute(this::loadAndBind);
    }

    public void loadAndBindWidgets(Callbacks callbacks, boolean bindFirst) {
        BackgroundExecutor.execute(new WidgetsDropRunnable(this, bindFirst, callbacks));
    }

    public void bindWidgetsModel(Callbacks callbacks, WidgetsModel model) {
        mUiHandler.post(() -> {
            // The bind is dropped if, by the time the post runs, a different Callbacks has been
            // registered or the old one has been collected.
            if (callbacks == mCallbacks.get()) callbacks.bindWidgetsModel(model);
        });
    }

    private void loadAndBind() {
        Context context = mApp.getContext();
        PackageManager pm = context.getPackageManager();
        synchronized (mLock) {
            // Skipped once loaded, so a reload after resetLoadedState(false) reuses the app list
            // and only rebuilds the desktop.
            if (!mAllAppsLoaded) {
                mBgAllAppsList.data.clear();
                Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
                // One entry per matching activity, so an app with two MAIN/LAUNCHER activities
                // yields two entries.
                for (ResolveInfo ri : pm.queryIntentActivities(main, 0)) {
                    AppInfo app = new AppInfo();
                    app.title = ri.loadLabel(pm);
                    app.componentName = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
                    app.iconBitmap = mApp.mIconCache.getIcon(ri.activityInfo);
                    mBgAllAppsList.data.add(app);
                }
                mAllAppsLoaded = true;
            }
            if (!mWorkspaceLoaded) {
                // Runs after the app list is filled, because the common-apps folder is built from
                // mBgAllAppsList.
                loadWorkspace(context, pm);
                mWorkspaceLoaded = true;
            }
            Callbacks callbacks = mCallbacks.get();
            if (callbacks != null) {
                // The UI gets a copy, so a later reload that clears and refills
                // mBgAllAppsList.data does not change the list the UI holds.
                mUiHandler.post(new LauncherTaskRunnable(3, callbacks, new ArrayList<>(mBgAllAppsList.data)));
            }
        }
    }

    /** Hotseat: the default dialer, messaging, browser and camera apps. Desktop: a folder of the common apps. */
    private void loadWorkspace(Context context, PackageManager pm) {
        ArrayList<ItemInfo> items = sBgDataModel.workspaceItems;
        items.clear();
        Intent[] hotseat = {new Intent(Intent.ACTION_DIAL), new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")),
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), new Intent(MediaStore.ACTION_IMAGE_CAPTURE)};
        for (Intent intent : hotseat) {
            ResolveInfo ri = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // An intent with no default handler, or whose handler's package has no launch intent,
            // gets no slot, so the slots stay contiguous. For example, if no camera resolves, the
            // other three take cellX 0, 1 and 2.
            if (ri == null || ri.activityInfo == null) continue;
            Intent launch = pm.getLaunchIntentForPackage(ri.activityInfo.packageName);
            if (launch == null) continue;
            ShortcutInfo s = new ShortcutInfo(ri.loadLabel(pm), mApp.mIconCache.getIcon(ri.activityInfo), launch);
            s.container = -101;
            s.cellX = items.size();
            items.add(s);
        }
        FolderInfo folder = new FolderInfo();
        folder.title = context.getString(R.string.folder_common_apps);
        folder.container = -100;
        folder.screenId = 0;
        folder.cellX = 0;
        folder.cellY = 2;
        // Locks on the shared static list itself. Apps whose componentName is not in it are left
        // out, and the folder is added even when it ends up empty.
        synchronized (sCommonAppsCN) {
            for (AppInfo app : mBgAllAppsList.data) {
                if (sCommonAppsCN.contains(app.componentName)) {
                    folder.contents.add(new ShortcutInfo(app.title, app.iconBitmap, launchIntent(app.componentName)));
                }
            }
        }
        items.add(folder);
    }
}
