/*
 * Crypto-object creation listener that only holds the FingerprintCore it was given.
 */
package com.model.creative.launcher;

public final class LauncherModelCryptoCallback implements CryptoObjectCreator.ICryptoObjectCreateListener {
    public final FingerprintCore core;

    public LauncherModelCryptoCallback(FingerprintCore core) {
        this.core = core;
    }
}
