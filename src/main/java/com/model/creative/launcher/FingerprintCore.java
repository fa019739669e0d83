/*
 * The constructor asks CryptoObjectCreator to prepare a crypto object, passing a
 * LauncherModelCryptoCallback that wraps this core. onCryptoObjectCreated then starts
 * authentication with the core's cancellation signal, and stopListening cancels it.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

/** Listens for an enrolled fingerprint once the crypto object is ready, and runs onAuthenticated on a match. */
public class FingerprintCore {
    private final FingerprintManager mManager;
    private final Runnable mOnAuthenticated;
    private final CancellationSignal mCancel = new CancellationSignal();

    public FingerprintCore(Context context, Runnable onAuthenticated) {
        mManager = context.getSystemService(FingerprintManager.class);
        mOnAuthenticated = onAuthenticated;
        new CryptoObjectCreator(new LauncherModelCryptoCallback(this));
    }

    public static void onCryptoObjectCreated(FingerprintCore core, FingerprintManager.CryptoObject cryptoObject) {
        FingerprintManager fm = core.mManager;
        // Returns quietly when there is no hardware, no enrolled fingerprint, or stopListening
        // came first, so a late callback starts no scan.
        if (fm == null || !fm.isHardwareDetected() || !fm.hasEnrolledFingerprints() || core.mCancel.isCanceled()) return;
        fm.authenticate(cryptoObject, core.mCancel, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                core.mOnAuthenticated.run();
            }
        }, new Handler(Looper.getMainLooper()));
    }

    public void stopListening() {
        // A CancellationSignal cannot be reset, so once stopped this core never listens again; a
        // new core is needed.
        mCancel.cancel();
    }
}
