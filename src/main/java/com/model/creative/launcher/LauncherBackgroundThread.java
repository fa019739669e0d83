/*
 * Runs one of two jobs off the main thread, chosen by which constructor built it. Mode 0 saves the
 * launcher's locale configuration to a private file as a locale string followed by two ints. Mode
 * 1 prepares fingerprint crypto and then passes the resulting crypto object to a callback.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.fingerprint.FingerprintManager;

import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

final class LauncherBackgroundThread extends Thread{
     final Object owner;
    final Object payload;
    public final int mode;

    /**
     * Mode 0: owner is the launcher and payload is the configuration to write.
     */
    public LauncherBackgroundThread(Launcher launcher, Launcher.LocaleConfiguration
            localeConfiguration) {
        super("WriteLocaleConfiguration");
        mode = 0;
        owner = launcher;
        payload = localeConfiguration;
    }

    /**
     * Mode 1: owner is the crypto creator and payload is the listener that receives the crypto
     * object.
     */
    public LauncherBackgroundThread(CryptoObjectCreator
                                            creator, CryptoObjectCreator.ICryptoObjectCreateListener cryptoObjectCreateListener){
        super("FingerprintLogic:InitThread");
        mode = 1;
        owner = creator;
        payload = cryptoObjectCreateListener;
    }

    public final void run() {
        switch (mode){
            case 0:{
                final Launcher launcher = (Launcher) owner;
                final Launcher.LocaleConfiguration configuration = (Launcher.LocaleConfiguration)payload;
                final BitmapDrawable obj = Launcher.sBackgroundIconBelow;;
                final String FILENAME = "launcher.preferences";
                DataOutputStream out = null;
                try {
                    // MODE_PRIVATE without append replaces any existing file, so each run
                    // overwrites the saved configuration.
                    out = new DataOutputStream(launcher.openFileOutput(FILENAME, Context.MODE_PRIVATE));
                    // The order locale, mcc, mnc is the file format. A reader must call readUTF,
                    // readInt, readInt in that order.
                    out.writeUTF(configuration.locale);
                    out.writeInt(configuration.mcc);
                    out.writeInt(configuration.mnc);
                    out.flush();
                } catch (FileNotFoundException e) {
                    // Ignore
                } catch (IOException e) {
                    // A failed write deletes the file, so a partly written configuration is not
                    // left behind.
                    launcher.getFileStreamPath(FILENAME).delete();
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                        }
                    }
                }

                break;
            }
            default:{
                try {
                    // Key creation and cipher setup run only when the creator already returns a
                    // crypto object. Any exception from them is dropped, and the listener is still
                    // notified below.
                    if(CryptoObjectCreator.getCryptoObject((CryptoObjectCreator)owner)!=null){
                        CryptoObjectCreator.createKey((CryptoObjectCreator)owner);
                        CryptoObjectCreator.initCipher((CryptoObjectCreator)owner);
                    }
                }catch (Exception e){
                }
                if(payload!=null){
                    // This may be null if setup failed. payload must be a
                    // LauncherModelCryptoCallback whose core is a FingerprintCore.
                    FingerprintManager.CryptoObject object = CryptoObjectCreator.getCryptoObject((CryptoObjectCreator)owner);
                    LauncherModelCryptoCallback callback = (LauncherModelCryptoCallback)
                            payload;
                    try {
                        // Errors from the callback are printed, not rethrown, so the thread still
                        // ends normally.
                        FingerprintCore.onCryptoObjectCreated(callback.core, object);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }
}
