package com.model.creative.launcher;

import com.launcher.theme.store.RippleView;

import app.tasks.CompleteListener;

/** The "buy" button of the Prime screen: when its ripple ends, the purchase starts. */
public final class Folder$1 implements CompleteListener {
    public final ABCPrimeFeaturesPrefActivity this$0;

    public Folder$1(ABCPrimeFeaturesPrefActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onComplete(RippleView view) {
        view.post(new ProPurchaseRunnable(view, 0, this));
    }
}
