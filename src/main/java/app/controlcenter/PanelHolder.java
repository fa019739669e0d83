package app.controlcenter;

import com.launcher.controlcenter.ControlCenterPanel;

/** Link from a MusicControlView to the control center showing it. */
public class PanelHolder {
    public final Object panel;

    public PanelHolder(ControlCenterPanel panel) {
        this.panel = panel;
    }
}
