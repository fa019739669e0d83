package com.model.creative.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.da.config.AdMobBean;
import com.model.creative.launcher.util.AppUtil;

import app.tasks.CallbackRunnable;
import app.executor.BackgroundExecutor;
import app.tasks2.UiTask;
import app.themestore.PrimeApplication;

public class LauncherApplication extends PrimeApplication {
    private boolean mPrimeRateShown;

    @Override
    public void onCreate() {
        super.onCreate();
        // Remote ad config and the advertising id are fetched off the main thread.
        BackgroundExecutor.execute(new CallbackRunnable(this, 14));
        BackgroundExecutor.execute(new UiTask(this, 8));
        // The ad SDK keeps the preloaded ad.
        adMobBean = new AdMobBean();
        adMobBean.load();
    }

    /** Once per run, a user without Prime is offered Prime before the gated action. */
    @Override
    public boolean showPrimeRateDialog(Activity activity) {
        if (mPrimeRateShown || AppUtil.isPrimeUser(activity)) return false;
        mPrimeRateShown = true;
        new AlertDialog.Builder(activity).setMessage(R.string.prime_message)
                .setPositiveButton(R.string.ok, (d, w) -> activity.startActivity(new Intent(activity, ABCPrimeFeaturesPrefActivity.class)))
                .setNegativeButton(R.string.cancel, null).show();
        return true;
    }
}
