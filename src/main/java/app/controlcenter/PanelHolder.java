package app.controlcenter;

import com.launcher.controlcenter.ControlCenterPanel;

/** Link from a MusicControlView to the control center showing it; owner and panel are the same panel. */
public class PanelHolder {
    public final Object owner;
    public final Object panel;

    public PanelHolder(ControlCenterPanel panel) {
        this.owner = panel;
        this.panel = panel;
    }
}
