/*
 * Forwards a click on the attached view to FolderExpandLayout.onFolderIconClick with the layout
 * and folder icon captured at construction. The clicked view itself is not passed on.
 */
package com.model.creative.launcher;

import android.view.View;

public final class FolderExpandClickListener implements View.OnClickListener {
    public final FolderExpandLayout folderExpand;
    public final FolderIcon folderIcon;

    public FolderExpandClickListener(FolderExpandLayout folderExpand, FolderIcon folderIcon) {
        this.folderExpand = folderExpand;
        this.folderIcon = folderIcon;
    }

    @Override
    public final void onClick(View v) {
        FolderExpandLayout.onFolderIconClick(folderExpand, folderIcon);
    }
}
