/*
 * A Runnable used for several deferred launcher jobs: starting a pending state animation, showing
 * a hidden folder item, filling the app picker once all apps have loaded, rebinding updated apps,
 * warning that widgets failed to download, and animating the removal of a page. Each job reads
 * only the owner and payload it was built with. Mode 2 reschedules itself until the model has
 * loaded.
 */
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
 * One Runnable whose behaviour is chosen by mode. owner and payload are cast differently in
 * each case, so the constructor arguments must match the types that case expects, or run throws
 * ClassCastException.
 */
final class LauncherTaskRunnable implements Runnable {
    public final int mode;
    final Object owner;
    final Object payload;

    public LauncherTaskRunnable(int mode, Object owner, Object payload) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Launcher launcher = (Launcher) owner;
                // Mode 0 starts the set only if it is still the launcher's current state
                // animation, so a set replaced before this runs is never started.
                if (Launcher.getStateAnimation(launcher) == (AnimatorSet) payload) {
                    if (Launcher.getStateAnimation(launcher) != null) {
                        (Launcher.getStateAnimation(launcher)).start();
                    }
                }
                break;
            case 1:
                FolderIcon icon = (FolderIcon) owner;
                // Mode 1 removes the item from the icon's hidden set and shows it in the folder,
                // then redraws the icon.
                icon.mHiddenItems.remove((ShortcutInfo) payload);
                icon.mFolder.showItem((ShortcutInfo) payload);
                icon.invalidate();
                break;
            case 2:
                LauncherModel model = (LauncherModel) payload;
                // Mode 2: owner is the picker activity and payload is the model.
                if (model.mAllAppsLoaded == true) {
                    IOSSelectUsedAppsActivity activity = (IOSSelectUsedAppsActivity) owner;
                    // Starts from a copy of all apps. It then drops each app that a workspace
                    // shortcut in container -101 already points to, and removes that app from the
                    // selection as well.
                    IOSSelectUsedAppsActivity.setApps(activity, new ArrayList<AppInfo>(model.mBgAllAppsList.data));
                    ArrayList<ItemInfo> items = LauncherModel.sBgDataModel.workspaceItems;
                    for (ItemInfo info : items) {
                        if (info instanceof ShortcutInfo) {
                            ShortcutInfo sInfo = (ShortcutInfo) info;
                            final Intent intent = sInfo.intent;
                            if (info.container == -101L && intent != null && intent.getComponent() != null) {
                                ComponentName name = intent.getComponent();
                                activity.select.remove(name);
                                // Scans backwards and stops at the first match, so at most one
                                // entry per component is removed.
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
                    // The list is sorted by app name after filtering. The loading view is then
                    // hidden and the list and confirm views are shown.
                    Collections.sort(IOSSelectUsedAppsActivity.getApps(activity),
                        LauncherModel.getAppNameComparator());
                    IOSSelectUsedAppsActivity.refreshApps(activity);
                    IOSSelectUsedAppsActivity.getLoadingView(activity).setVisibility(View.GONE);
                    IOSSelectUsedAppsActivity.getAppsView(activity).setVisibility(View.VISIBLE);
                    IOSSelectUsedAppsActivity.getConfirmView(activity).setVisibility(View.VISIBLE);
                } else {
                    (IOSSelectUsedAppsActivity.getAppsView((IOSSelectUsedAppsActivity) owner)).postDelayed(this, 1000L);
                }
                break;
            case 3:
                ((Launcher) owner).bindAppsUpdated((ArrayList) payload);
                break;
            case 4:
                WidgetsContainerView container = (WidgetsContainerView) payload;
                // Mode 4 shows the dialog only when the widgets container is empty, the launcher
                // exists and is not finishing, and the launcher is still in a widgets state.
                if (container.isEmpty()) {
                    LauncherStateTransitionAnimation ani = (LauncherStateTransitionAnimation) owner;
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
                // Default: owner is the paged view and payload is the page to remove. Neighbouring
                // pages are animated into place while the page is removed.
                PagedView pagedView = ((PagedView) owner);
                final View page = (View) payload;
                int index = pagedView.indexOfChild(page);
                pagedView.getOverviewModePages(pagedView.mTempVisiblePagesRange);

                final int firstVisible = pagedView.mTempVisiblePagesRange[0];
                final boolean isLastWidgetPage = firstVisible ==
                    pagedView.mTempVisiblePagesRange[1];
                // Pages on the left slide in when the removed page is the only visible one or lies
                // before the visible range; otherwise pages on its right close the gap. Example:
                // for range [2,4], removing page 3 gives false, so only pages 4 to min(4,
                // childCount-1) move.
                final boolean slideFromLeftOrRight =
                    isLastWidgetPage || index < firstVisible;
                if (slideFromLeftOrRight) {
                    // Snaps straight to the page before the removed one.
                    pagedView.snapToPageImmediately(index - 1);
                }

                int start = isLastWidgetPage ? 0 : pagedView.mTempVisiblePagesRange[0];
                int end = Math.min(pagedView.mTempVisiblePagesRange[1],
                    pagedView.getChildCount() - 1);
                // Pages before the removed one slide in, pages after it close the gap
                if (!slideFromLeftOrRight) {
                    start = index + 1;
                }
                // Example: for range [5,5], removing page 5 is the only-visible case, so start is
                // 0 and end becomes 4.
                if (slideFromLeftOrRight) {
                    end = index - 1;
                }

                final ArrayList<Animator> anims = new ArrayList<>();
                for (int i = start; i <= end; ++i) {
                    final View v = pagedView.getChildAt(i);

                    int oldDelta;
                    int newDelta;
                    if (slideFromLeftOrRight) {
                        if (i == 0) {
                            // Page 0 has no left neighbour, so it starts one page width plus
                            // spacing to the left of its own offset.
                            oldDelta = pagedView.getChildOffset(i) + pagedView.getViewportOffsetX() - pagedView
                                .getPageAt(i).getMeasuredWidth() - pagedView.mPageSpacing;
                        } else {
                            oldDelta = pagedView.getChildOffset(i - 1) + pagedView
                                .getViewportOffsetX();
                        }
                        newDelta = pagedView.getChildOffset(i) + pagedView.getViewportOffsetX();
                    } else {
                        // Each page on the right starts shifted by one page step, offset(i) minus
                        // offset(i-1), and animates to 0. As the layout moves it left after the
                        // removal, it appears to glide into the gap.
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
                anim.setDuration(PagedView.getRemoveAnimationDuration(pagedView));
                anim.addListener(new PagedViewAnimationEndListener(this,0));
                anim.start();
                // The offsets above were read while the page was still a child. The page is
                // removed only after the animators are built and started.
                PagedView.onPageRemoving(pagedView);
                pagedView.removeView(page);
                pagedView.onRemoveView(page, true);
                break;
        }
    }
}
