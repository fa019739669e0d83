/*
 * Cleans up after the circular-reveal transition from the all-apps host to the workspace. When the
 * animation ends it sets the reveal background according to the drawer style, hides the host,
 * notifies both views, runs the optional completion task, drops hardware layers, restores the
 * pages, and settles the page view on its pending page.
 */
package com.model.creative.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.LinearLayout;

import com.model.creative.launcher.setting.data.SettingData;
import com.reveal.widget.RevealBackgroundView;

final class RevealTransitionEndListener extends AnimatorListenerAdapter {
    final Launcher launcher;
    final RevealBackgroundView revealView;
    final AppsCustomizeTabHost fromView;
    final Workspace toView;
    final Runnable onCompleteRunnable;
    final View page;
    final LinearLayout mContent;
    final AppsCustomizePagedView content;
    final Workspace.State toState;

    public RevealTransitionEndListener(Launcher launcher, RevealBackgroundView bgView, AppsCustomizeTabHost fromView, Workspace toView, Runnable onCompleteRunnable, View page, LinearLayout mContent, AppsCustomizePagedView content, Workspace.State toState) {
        this.launcher = launcher;
        this.revealView = bgView;
        this.fromView = fromView;
        this.toView = toView;
        this.onCompleteRunnable = onCompleteRunnable;
        this.page = page;
        this.mContent = mContent;
        this.content = content;
        this.toState = toState;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The reveal background stays hidden when the drawer uses the blurred wallpaper
        if (Launcher.isCircle) {
            // This applies only in circle mode; any other drawer style gets a fully opaque,
            // visible background.
            if ("Blur wallpaper".equals(SettingData.getDrawerBgColorStyle(launcher))) {
                revealView.setVisibility(View.GONE);
                revealView.setAlpha(0.0f);
            } else {
                revealView.setVisibility(View.VISIBLE);
                revealView.setAlpha(1.0f);
            }
        }

        fromView.setVisibility(View.GONE);
        // Both end callbacks receive animated=true, whereas the slide and hide listeners pass
        // their stored flag.
        launcher.dispatchOnLauncherTransitionEnd(fromView, true, true);
        launcher.dispatchOnLauncherTransitionEnd(toView, true, true);
        if (onCompleteRunnable != null) {
            onCompleteRunnable.run();
        }

        // Sets the layer type back to NONE on the reveal view, the page and mContent, so they stop
        // drawing through a hardware layer. The page and mContent may be null.
        revealView.setLayerType(View.LAYER_TYPE_NONE, null);
        if (page != null) {
            page.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        if (mContent != null) {
            mContent.setLayerType(View.LAYER_TYPE_NONE, null);
        }

        // set page back view visible
        content.setPageBackgroundsVisible(true);
        // Every child page is made visible again.
        final int count = content.getChildCount();
        for (int i = 0; i < count; i++) {
            content.getChildAt(i).setVisibility(View.VISIBLE);
        }
        if (page != null) {
            // Clears any translation and alpha left on the page.
            page.setTranslationX(0);
            page.setTranslationY(0);
            page.setAlpha(1.0f);
        }

        // Settles the view on the page it was heading to.
        content.setCurrentPage(content.getNextPage());
        if (toState == Workspace.State.NORMAL) {
            Launcher.onWorkspaceShown(launcher);
        }
        launcher.mAppsCustomizeContent.updateCurrentPageScroll();
    }
}
