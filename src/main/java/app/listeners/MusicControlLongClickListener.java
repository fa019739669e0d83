/*
 * Handles a long click on the control-center music view by switching the panel from its main
 * content to the music app list, or by asking for notification access when it is missing. It uses
 * the same panel and access check as the mode-1 click branch in the click dispatcher, but it swaps
 * layouts in place instead of opening a separate screen.
 */
package app.listeners;

import android.os.Build;
import android.view.View;

import app.controlcenter.PanelHolder;

import com.launcher.controlcenter.ControlCenterPanel;

import musicplayer.MusicControlView;

public final class MusicControlLongClickListener implements View.OnLongClickListener {
    public final MusicControlView musicView;

    public MusicControlLongClickListener(MusicControlView musicControlView) {
        this.musicView = musicControlView;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Without a panel holder nothing happens, yet the long click is still consumed.
        PanelHolder panelHolder = this.musicView.panelHolder;
        if (panelHolder != null) {
            final ControlCenterPanel controlCenterPanel = (ControlCenterPanel) panelHolder.panel;
            // Below API 19 no access check is made. The panel content is swapped for the music
            // app list.
            if (ControlCenterPanel.hasNotificationAccess(controlCenterPanel.context) || Build.VERSION.SDK_INT < 19) {
                controlCenterPanel.contentLayout.setVisibility(View.GONE);
                controlCenterPanel.musicAppsLayout.setVisibility(View.VISIBLE);
            } else {
                ControlCenterPanel.requestNotificationAccess(controlCenterPanel);
            }
        }
        // Returning true consumes the event, so no click follows the long press.
        return true;
    }
}
