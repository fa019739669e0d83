/*
 * Lets the user tick apps in a multiple-choice list and stores the ticked set as flattened
 * component names in the default shared preferences under PREF_USED_APPS. onCreate loads the saved
 * set, builds a progress bar, a hidden list and a hidden OK button, starts the app loader if it
 * has not run yet, and posts a task that is given the model. The static accessors are how other
 * classes set mApps, rebuild the list with refreshApps and switch between the loading view and the
 * list. The selection is saved only when OK is pressed; leaving any other way keeps the old set.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.HashSet;

/** Picks the apps the user uses most; apps already in the hotseat are left out. */
public class IOSSelectUsedAppsActivity extends Activity {
    static final String PREF_USED_APPS = "pref_used_apps";
    /**
     * Holds the current choice, keyed by component. It can contain apps saved earlier that are
     * missing from mApps, and those are written back unchanged on OK.
     */
    public final HashSet<ComponentName> select = new HashSet<>();
    private ArrayList<AppInfo> mApps = new ArrayList<>();
    private View mLoading;
    private ListView mAppsView;
    private Button mConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no saved set the default is empty, so nothing starts ticked. The strings are copied
        // into select, so the set returned by the preferences is never modified.
        for (String cn : PreferenceManager.getDefaultSharedPreferences(this).getStringSet(PREF_USED_APPS, new HashSet<>())) {
            select.add(ComponentName.unflattenFromString(cn));
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mLoading = new ProgressBar(this);
        root.addView(mLoading);
        mAppsView = new ListView(this);
        mAppsView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // The list and the OK button stay hidden until something shows them through getAppsView
        // and getConfirmView.
        mAppsView.setVisibility(View.GONE);
        mAppsView.setOnItemClickListener((parent, view, position, id) -> {
            ComponentName cn = mApps.get(position).componentName;
            // remove returns false when the app is absent, so a single call toggles it: an
            // unticked app is added and a ticked app is removed. The list keeps its own check
            // marks through its multiple-choice mode.
            if (!select.remove(cn)) select.add(cn);
        });
        root.addView(mAppsView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        mConfirm = new Button(this);
        mConfirm.setText(R.string.ok);
        mConfirm.setVisibility(View.GONE);
        mConfirm.setOnClickListener(v -> {
            // A fresh set is written rather than the one read from the preferences, which must not
            // be changed in place.
            HashSet<String> saved = new HashSet<>();
            for (ComponentName cn : select) saved.add(cn.flattenToString());
            PreferenceManager.getDefaultSharedPreferences(this).edit().putStringSet(PREF_USED_APPS, saved).apply();
            setResult(RESULT_OK);
            finish();
        });
        root.addView(mConfirm);
        setContentView(root);
        LauncherModel model = LauncherAppState.getModel(LauncherAppState.getInstance(this));
        // The loader starts only if the apps are not loaded yet; the posted task receives the
        // model in both cases.
        if (!model.mAllAppsLoaded) model.startLoaderFromBackground();
        mAppsView.post(new LauncherTaskRunnable(2, this, model));
    }

    public static void setApps(IOSSelectUsedAppsActivity activity, ArrayList<AppInfo> apps) {
        activity.mApps = apps;
    }

    public static ArrayList<AppInfo> getApps(IOSSelectUsedAppsActivity activity) {
        return activity.mApps;
    }

    public static void refreshApps(IOSSelectUsedAppsActivity activity) {
        ArrayList<CharSequence> titles = new ArrayList<>();
        for (AppInfo app : activity.mApps) titles.add(app.title);
        ListView list = activity.mAppsView;
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_multiple_choice, titles));
        // The adapter rows follow the order of mApps, so row i matches mApps.get(i), and its check
        // mark is restored from select.
        for (int i = 0; i < activity.mApps.size(); i++) list.setItemChecked(i, activity.select.contains(activity.mApps.get(i).componentName));
    }

    public static View getLoadingView(IOSSelectUsedAppsActivity activity) {
        return activity.mLoading;
    }

    public static View getAppsView(IOSSelectUsedAppsActivity activity) {
        return activity.mAppsView;
    }

    public static View getConfirmView(IOSSelectUsedAppsActivity activity) {
        return activity.mConfirm;
    }
}
