// Stand-in for the ironSource test-suite activity.
package com.ironsource.mediationsdk.testSuite;

import android.app.Activity;

public class TestSuiteActivity extends Activity {
    public static Object d;
}
