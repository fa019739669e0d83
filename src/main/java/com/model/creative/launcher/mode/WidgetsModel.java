package com.model.creative.launcher.mode;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import java.util.ArrayList;

public class WidgetsModel implements Cloneable {
    private ArrayList<Object> mRawList = new ArrayList<>();

    public synchronized boolean isEmpty() {
        return mRawList.isEmpty();
    }

    public synchronized ArrayList<Object> getRawList() {
        return mRawList;
    }

    @Override
    public synchronized WidgetsModel clone() {
        try {
            WidgetsModel copy = (WidgetsModel) super.clone();
            copy.mRawList = new ArrayList<>(mRawList);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public WidgetsModel updateAndClone(Context context) {
        ArrayList<Object> list = new ArrayList<>(AppWidgetManager.getInstance(context).getInstalledProviders());
        synchronized (this) {
            mRawList = list;
        }
        return clone();
    }
}
