/*
 * Scrolls the workspace to the folder's screen. Through the callback given to snapToScreenId, it
 * then calls FolderIcon.onPreviewSnapComplete with the captured cell layout, icon, folder info,
 * workspace and cell indices.
 */
package com.model.creative.launcher;

public final class FolderPreviewSnapRunnable implements Runnable {
    public final FolderIcon folderIcon;
    public final Workspace workspace;
    public final FolderInfo folderInfo;
    public final CellLayout cellLayout;
    public final int[] cellIndices;

    public FolderPreviewSnapRunnable(CellLayout cellLayout, FolderIcon icon, FolderInfo info, Workspace workspace, int[] cellIndices) {
        folderIcon = icon;
        this.workspace = workspace;
        folderInfo = info;
        this.cellLayout = cellLayout;
        this.cellIndices = cellIndices;
    }

    @Override
    public final void run() {
        final FolderIcon icon = folderIcon;
        final FolderInfo info = folderInfo;
        final CellLayout layout = cellLayout;
        final Workspace space = workspace;
        final int[] indices = cellIndices;
        // The fields are read into locals for the lambda to capture. The screen id is taken from
        // info when run executes, not when the runnable was built, so a later change to
        // info.screenId is honoured.
        space.snapToScreenId(info.screenId, () -> FolderIcon.onPreviewSnapComplete(layout, icon, info, space, indices));
    }
}
