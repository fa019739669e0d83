package com.model.creative.launcher;

/** An item of the desktop model: where it sits (container -100 desktop, -101 hotseat), on which screen and cell. */
public class ItemInfo {
    public long container = -1;
    public long screenId = -1;
    public int cellX = -1;
    public int cellY = -1;
}
