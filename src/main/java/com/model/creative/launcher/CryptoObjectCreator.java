/*
 * The constructor builds an AES/CBC/PKCS7 cipher, wraps it in a CryptoObject, then starts a
 * LauncherBackgroundThread with this object and the listener. createKey generates a keystore key
 * under KEY_NAME, initCipher loads that key into the cipher for encryption, and getCryptoObject
 * hands the wrapped object out. initCipher must come after createKey, because it looks the key up
 * under the same alias.
 */
package com.model.creative.launcher;

import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

/** Prepares the keystore key and cipher of a fingerprint CryptoObject on a background thread. */
public class CryptoObjectCreator {
    public interface ICryptoObjectCreateListener {
    }

    private static final String KEY_NAME = "launcher_fingerprint_key";
    private Cipher mCipher;
    private FingerprintManager.CryptoObject mCryptoObject;

    public CryptoObjectCreator(ICryptoObjectCreateListener listener) {
        try {
            mCipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            mCryptoObject = new FingerprintManager.CryptoObject(mCipher);
        } catch (Exception e) {
            mCryptoObject = null;
        }
        new LauncherBackgroundThread(this, listener).start();
    }

    static FingerprintManager.CryptoObject getCryptoObject(CryptoObjectCreator creator) {
        return creator.mCryptoObject;
    }

    static void createKey(CryptoObjectCreator creator) throws Exception {
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        // setUserAuthenticationRequired(true) allows the key to be used only after the user
        // authenticates, which is what a fingerprint CryptoObject is for.
        generator.init(new KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC).setUserAuthenticationRequired(true)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7).build());
        generator.generateKey();
    }

    static void initCipher(CryptoObjectCreator creator) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The AndroidKeyStore must be loaded, with a null parameter, before keys can be read from
        // it.
        keyStore.load(null);
        // Fails if no key exists yet under KEY_NAME, since getKey then returns null.
        creator.mCipher.init(Cipher.ENCRYPT_MODE, keyStore.getKey(KEY_NAME, null));
    }
}
