package com.model.creative.launcher;

/** An app the drawer suggests but that is not installed; mMarketUrl opens its store page. */
public class SuggestAppInfo {
    public final String packageName;
    public final String mMarketUrl;

    public SuggestAppInfo(String packageName) {
        this.packageName = packageName;
        mMarketUrl = "market://details?id=" + packageName;
    }
}
