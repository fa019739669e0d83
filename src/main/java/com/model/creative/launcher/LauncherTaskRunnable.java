package com.model.creative.launcher;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.model.creative.launcher.dialog.MaterialDialog;
import com.model.creative.launcher.widget.WidgetsContainerView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * One Runnable whose behaviour is chosen by mode. owner and stateAnimation are cast differently in
 * each case, so the constructor arguments must match the types that case expects, or run throws
 * ClassCastException.
 */
final class LauncherTaskRunnable implements Runnable {
    public final int mode;
    final Object owner;
    final Object stateAnimation;

    public LauncherTaskRunnable(int mode, Object owner, Object stateAnimation) {
        this.mode = mode;
        this.owner = owner;
        this.stateAnimation = stateAnimation;
    }

    @Override
    public final void run() {
        Object value1 = stateAnimation;
        Object value2 = owner;
        switch (mode) {
            case 0:
                Launcher launcher = (Launcher) value2;
                // Starts the animation only if it is still the launcher's current state animation.
                // Once a newer one has replaced it, this does nothing.
                if (Launcher.getStateAnimation(launcher) == (AnimatorSet) value1) {
                    if (Launcher.getStateAnimation(launcher) != null) {
                        (Launcher.getStateAnimation(launcher)).start();
                    }
                }
                break;
            case 1:
                FolderIcon icon = (FolderIcon) value2;
                // The item leaves the hidden set and is shown in the folder, then the icon
                // redraws.
                icon.mHiddenItems.remove((ShortcutInfo) value1);
                icon.mFolder.showItem((ShortcutInfo) value1);
                icon.invalidate();
                break;
            case 2:
                LauncherModel model = (LauncherModel) value1;
                // Until all apps are loaded, this runnable reposts itself on the apps view every
                // 1000 ms and retries.
                if (model.mAllAppsLoaded == true) {
                    IOSSelectUsedAppsActivity activity = (IOSSelectUsedAppsActivity) value2;
                    // The activity gets a new list holding the model's apps, so the removals below
                    // do not change model.mBgAllAppsList.data.
                    IOSSelectUsedAppsActivity.setApps(activity, new ArrayList<AppInfo>(model.mBgAllAppsList.data));
                    ArrayList<ItemInfo> items = LauncherModel.sBgDataModel.workspaceItems;
                    for (ItemInfo info : items) {
                        if (info instanceof ShortcutInfo) {
                            ShortcutInfo sInfo = (ShortcutInfo) info;
                            final Intent intent = sInfo.intent;
                            // Only shortcuts with container -101 and a component are used. Each
                            // one is removed from select and from the app list.
                            if (info.container == -101L && intent != null && intent.getComponent() != null) {
                                ComponentName name = intent.getComponent();
                                activity.select.remove(name);
                                // Scans from the end and stops at the first match, so each
                                // shortcut removes at most one app entry.
                                for (int i = IOSSelectUsedAppsActivity.getApps(activity).size() - 1; i >= 0; i--) {
                                    AppInfo appInfo = (AppInfo) IOSSelectUsedAppsActivity.getApps(activity).get(i);
                                    ComponentName n = appInfo.componentName;
                                    if (name.equals(n)) {
                                        IOSSelectUsedAppsActivity.getApps(activity).remove(appInfo);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // The list is sorted by name only after all removals. Then the loading view is
                    // swapped for the list and confirm views.
                    Collections.sort(IOSSelectUsedAppsActivity.getApps(activity),
                        LauncherModel.getAppNameComparator());
                    IOSSelectUsedAppsActivity.refreshApps(activity);
                    IOSSelectUsedAppsActivity.getLoadingView(activity).setVisibility(View.GONE);
                    IOSSelectUsedAppsActivity.getAppsView(activity).setVisibility(View.VISIBLE);
                    IOSSelectUsedAppsActivity.getConfirmView(activity).setVisibility(View.VISIBLE);
                } else {
                    (IOSSelectUsedAppsActivity.getAppsView((IOSSelectUsedAppsActivity) value2)).postDelayed(this, 1000L);
                }
                break;
            case 3:
                ((Launcher) value2).bindAppsUpdated((ArrayList) value1);
                break;
            case 4:
                WidgetsContainerView container = (WidgetsContainerView) value1;
                // The dialog appears only if the container is still empty, the launcher exists and
                // is not finishing, and the state is WIDGETS or WIDGETS_SPRING_LOADED.
                if (container.isEmpty()) {
                    LauncherStateTransitionAnimation ani = (LauncherStateTransitionAnimation) value2;
                    if ((null != ani.mLauncher) && (!ani.mLauncher.isFinishing())) {
                        Launcher l = ani.mLauncher;
                        final Launcher.State currentState = l.mState;
                        if ((currentState == Launcher.State.WIDGETS)
                            || (currentState == Launcher.State.WIDGETS_SPRING_LOADED)) {
                            final MaterialDialog dialog = new MaterialDialog(l);
                            dialog.setTitle(R.string.sure_download);
                            dialog.setMessage(R.string.download_widget_fail);
                            dialog.setPositiveButton(R.string.ok, new WidgetLoadFailListener(this, 5));
                            dialog.show();
                        }
                    }
                }
                break;
            default:
                PagedView pagedView = ((PagedView) value2);
                final View them = (View) value1;
                int index = pagedView.indexOfChild(them);
                // Fills mTempVisiblePagesRange with the first and last visible page indices.
                pagedView.getOverviewModePages(pagedView.mTempVisiblePagesRange);

                final int firstVisible = pagedView.mTempVisiblePagesRange[0];
                final boolean isLastWidgetPage = firstVisible ==
                    pagedView.mTempVisiblePagesRange[1];
                final boolean slideFromLeftOrRight =
                    isLastWidgetPage || index < firstVisible;
                if (slideFromLeftOrRight) {
                    pagedView.snapToPageImmediately(index - 1);
                }

                int start = isLastWidgetPage ? 0 : pagedView.mTempVisiblePagesRange[0];
                int end = Math.min(pagedView.mTempVisiblePagesRange[1],
                    pagedView.getChildCount() - 1);
                // Pages before the removed one slide in, pages after it close the gap
                if (!slideFromLeftOrRight) {
                    start = index + 1;
                }
                if (slideFromLeftOrRight) {
                    end = index - 1;
                }

                final ArrayList<Animator> anims = new ArrayList<>();
                for (int i = start; i <= end; ++i) {
                    final View v = pagedView.getChildAt(i);

                    int oldDelta;
                    int newDelta;
                    if (slideFromLeftOrRight) {
                        // Page 0 has no previous page, so its old position is its own offset minus
                        // one page width and the spacing.
                        if (i == 0) {
                            oldDelta = pagedView.getChildOffset(i) + pagedView.getViewportOffsetX() - pagedView
                                .getPageAt(i).getMeasuredWidth() - pagedView.mPageSpacing;
                        } else {
                            oldDelta = pagedView.getChildOffset(i - 1) + pagedView
                                .getViewportOffsetX();
                        }
                        newDelta = pagedView.getChildOffset(i) + pagedView.getViewportOffsetX();
                    } else {
                        // Worked example: range [2,4], removing index 3 animates page 4 only. It
                        // starts shifted by offset(4) - offset(3) and animates to 0, covering the
                        // slot it moves into after removal.
                        oldDelta = pagedView.getChildOffset(i) - pagedView.getChildOffset(i - 1);
                        newDelta = 0;
                    }
                    float alpha = v.getAlpha();
                    v.setAlpha(Math.max(alpha, 0.01f));
                    v.setTranslationX(oldDelta - newDelta);
                    AnimatorSet a = new AnimatorSet();
                    a.playTogether(ObjectAnimator.ofFloat(v, "translationX", 0),
                        ObjectAnimator.ofFloat(v, "alpha", 1f));
                    anims.add(a);
                }
                AnimatorSet anim = new AnimatorSet();
                anim.playTogether(anims);
                // Offsets are read above while the page is still attached. It is removed only
                // after the animation starts, and the calls at the end run in this order.
                anim.setDuration(PagedView.getRemoveAnimationDuration(pagedView));
                anim.addListener(new PagedViewAnimationEndListener(this,0));
                anim.start();
                PagedView.onPageRemoving(pagedView);
                pagedView.removeView(them);
                pagedView.onRemoveView(them, true);
                break;
        }
    }
}
