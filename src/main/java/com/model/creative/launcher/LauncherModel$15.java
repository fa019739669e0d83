package com.model.creative.launcher;

import android.view.View;

/** The "agree" button of the first-run terms: records the consent, closes the terms and starts analytics. */
public final class LauncherModel$15 implements View.OnClickListener {
    public final LauncherLoadingTermsView val$pn;

    public LauncherModel$15(LauncherLoadingTermsView termsView) {
        val$pn = termsView;
    }

    @Override
    public void onClick(View v) {
        val$pn.post(new AnalyticsInitRunnable(this, 0));
        val$pn.accept();
    }
}
