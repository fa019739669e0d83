/*
 * Models a folder: its title and its shortcuts in order.
 */
package com.model.creative.launcher;

import java.util.ArrayList;

public class FolderInfo extends ItemInfo {
    public CharSequence title;
    public final ArrayList<ShortcutInfo> contents = new ArrayList<>();
}
