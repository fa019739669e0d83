package com.model.creative.launcher.locker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.model.creative.launcher.FingerprintCore;
import com.model.creative.launcher.R;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Sets the lock code (stored as its SHA-256); a recognised fingerprint may be used to unlock as well. */
public class ChooseLockPattern extends Activity {
    static final String PREF_LOCK_CODE = "pref_lock_code";
    static final String PREF_LOCK_FINGERPRINT = "pref_lock_fingerprint";
    private FingerprintCore mFingerprint;

    public static void startChooseLockActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ChooseLockPattern.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText code = new EditText(this);
        code.setHint(R.string.lock_code_hint);
        code.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        root.addView(code);
        Button ok = new Button(this);
        ok.setText(R.string.ok);
        ok.setOnClickListener(v -> save(code.getText().toString()));
        root.addView(ok);
        setContentView(root);
        mFingerprint = new FingerprintCore(this, () -> {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(PREF_LOCK_FINGERPRINT, true).apply();
            Toast.makeText(this, R.string.lock_fingerprint_added, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    protected void onDestroy() {
        mFingerprint.stopListening();
        super.onDestroy();
    }

    private void save(String code) {
        if (code.length() < 4) {
            Toast.makeText(this, R.string.lock_code_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(code.getBytes(StandardCharsets.UTF_8));
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(PREF_LOCK_CODE, new BigInteger(1, hash).toString(16)).apply();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        setResult(RESULT_OK);
        finish();
    }
}
