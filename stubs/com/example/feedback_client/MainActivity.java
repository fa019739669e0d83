// Stand-in for the feedback client's screen of the remote feedback server: only its product name is used.
package com.example.feedback_client;

import android.app.Activity;

public class MainActivity extends Activity {
    public static String productName = "com.model.creative.launcher";
}
