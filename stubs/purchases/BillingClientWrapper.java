// Stand-in for the app's Play Billing wrapper: connects at once to the billing stand-in (which answers unpaid).
package purchases;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.prefs.PrefsStore;
import com.model.creative.launcher.util.AppUtil;
import app.tasks2.UiTask;
import flags.FlagHolder;

public class BillingClientWrapper {
    public final Context context;
    public BillingClient client;
    public final FlagHolder connected = new FlagHolder();
    public String pendingProduct;

    public BillingClientWrapper(Context context) {
        this.context = context.getApplicationContext();
        client = new BillingClient();
        new Handler(Looper.getMainLooper()).post(new UiTask(connected, 13));
        // Restores owned purchases once connected.
        new UiTask(this, 10).run();
    }

    /** Starts a purchase flow once connected; the stand-in never completes one. */
    public void purchase(String productId) {
        if (connected.flag) pendingProduct = productId;
    }

    /** Saves the prime flag found in restored purchases (never clears it). */
    public static void savePrime(Context context) {
        PrefsStore.getInstance(context).setBoolean(PrefsStore.getPreferencesName(context), AppUtil.PREF_PRIME, true);
    }
}
