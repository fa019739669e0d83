package com.launcher.theme.store;

import android.app.Activity;
import android.content.Context;

import com.model.creative.launcher.util.AppUtil;

/** Theme store host; its prime flag is the app's one. */
public class KKStoreTabHostActivity extends Activity {
    public static boolean isPrime(Context context) {
        return AppUtil.isPrimeUser(context);
    }
}
