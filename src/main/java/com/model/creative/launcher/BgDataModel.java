/*
 * Holds one mutable list of the workspace's items.
 */
package com.model.creative.launcher;

import java.util.ArrayList;

public class BgDataModel {
    public final ArrayList<ItemInfo> workspaceItems = new ArrayList<>();
}
