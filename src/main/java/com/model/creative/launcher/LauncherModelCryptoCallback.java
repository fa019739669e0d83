package com.model.creative.launcher;

public final class LauncherModelCryptoCallback implements CryptoObjectCreator.ICryptoObjectCreateListener {
    public final FingerprintCore val$pn;

    public LauncherModelCryptoCallback(FingerprintCore core) {
        val$pn = core;
    }
}
