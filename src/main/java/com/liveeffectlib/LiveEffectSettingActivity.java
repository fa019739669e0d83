/*
 * Screen, built in code, with a live effect above a particle slider that runs from 0 to 200 and
 * starts at particleMaxLimit. Slider changes go to a MultiSeekBarListener made from this activity
 * and the value of seekMode, which subclasses override to reuse the screen.
 */
package com.liveeffectlib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.talranor.controls.MultiSeekBarListener;
import app.tasks.ActionRunnable;
import ui.PaddingHolder;

/** Live-effect preview with a particle-amount slider. */
public class LiveEffectSettingActivity extends Activity {
    public int particleMaxLimit = 50;
    public LiveEffectView effectView;
    public SeekBar particleBar;

    /** Mode of the MultiSeekBarListener on the particle slider. */
    protected int seekMode() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setFitsSystemWindows(true);
        effectView = new LiveEffectView(this, null);
        effectView.setEffect(new LiveEffect());
        // A height of 0 with weight 1 gives the effect all the height the slider leaves.
        root.addView(effectView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        particleBar = new SeekBar(this);
        particleBar.setMax(200);
        // This is set before the listener is attached, so the start value is not reported to it.
        particleBar.setProgress(particleMaxLimit);
        particleBar.setOnSeekBarChangeListener(new MultiSeekBarListener(this, seekMode()));
        root.addView(particleBar);
        setContentView(root);
        // The effect reaches up under the status bar.
        root.post(new ActionRunnable(new PaddingHolder(root), 8));
    }
}
