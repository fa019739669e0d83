/*
 * Lays a full-size white overlay with the terms text in a web view and an agree button over its
 * parent. Acceptance is a boolean in the default shared preferences, and isAccepted reads it. The
 * button's listener calls accept, which stores the flag and detaches the overlay.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

/** First-run terms shown over the desktop until the user agrees. */
public class LauncherLoadingTermsView extends LinearLayout {
    static final String PREF_TERMS_ACCEPTED = "pref_terms_accepted";

    public LauncherLoadingTermsView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        // Because the overlay is clickable, it consumes touches, so the desktop beneath stays
        // unusable until the overlay is removed.
        setClickable(true);
        WebView terms = new WebView(context);
        WidgetCompat.allowMixedContent(terms.getSettings());
        terms.loadData(context.getString(R.string.terms_text), "text/html", "utf-8");
        addView(terms, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        Button agree = new Button(context);
        agree.setText(R.string.terms_agree);
        agree.setOnClickListener(new LauncherModel$15(this));
        addView(agree);
    }

    public static Context getHostContext(LauncherLoadingTermsView view) {
        return view.getContext();
    }

    public static boolean isAccepted(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_TERMS_ACCEPTED, false);
    }

    /**
     * Must run while the view is attached to a ViewGroup parent, because the cast and removeView
     * need one.
     */
    void accept() {
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean(PREF_TERMS_ACCEPTED, true).apply();
        ((ViewGroup) getParent()).removeView(this);
    }
}
