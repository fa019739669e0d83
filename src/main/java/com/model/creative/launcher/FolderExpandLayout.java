/*
 * Turns the list of desktop folder icons into a row of text entries in the drawer. A tap goes to a
 * FolderExpandClickListener, and a long press switches back to the desktop without animation and
 * calls snapAndOpen with preview set to true. onFolderIconClick does the same but with preview set
 * to false, so the folder opens instead of only being marked.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** The drawer's row of desktop folders: a tap opens the folder on its screen, a long press points at it. */
public class FolderExpandLayout extends LinearLayout {
    public FolderExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void bind(List<FolderIcon> icons) {
        // Each bind rebuilds the row from scratch, so binding the same list twice does not
        // duplicate entries.
        removeAllViews();
        for (FolderIcon icon : icons) {
            TextView entry = new TextView(getContext());
            entry.setText(icon.mInfo.title);
            entry.setPadding(24, 24, 24, 24);
            entry.setOnClickListener(new FolderExpandClickListener(this, icon));
            // The desktop must be showing before the snap starts, because snapAndOpen looks up the
            // icon's own page and cell.
            entry.setOnLongClickListener(v -> {
                ((Launcher) getContext()).showWorkspace(null, false);
                icon.snapAndOpen(true);
                return true;
            });
            addView(entry);
        }
    }

    public static void onFolderIconClick(FolderExpandLayout layout, FolderIcon icon) {
        ((Launcher) layout.getContext()).showWorkspace(null, false);
        icon.snapAndOpen(false);
    }
}
