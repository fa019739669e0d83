package app.themestore

import android.app.Activity

/** An Application that may ask a non-prime user to go prime before a store action. */
interface PrimeRateHost {
    /** True when the dialog was shown, and the action it gates is skipped. */
    fun showPrimeRateDialog(activity: Activity): Boolean
}
