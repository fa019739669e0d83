package com.launcher.sidebar;

import android.app.Activity;

public class EyeProtectionActivity extends Activity {
}
