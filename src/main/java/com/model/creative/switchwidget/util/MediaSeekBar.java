/*
 * Builds a full-width seek bar whose range and starting position are the music stream's maximum
 * and current volume, both read once at construction. Changes go to a MultiSeekBarListener created
 * with this view and code 2.
 */
package com.model.creative.switchwidget.util;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.talranor.controls.MultiSeekBarListener;

/** Media (STREAM_MUSIC) volume slider. */
public class MediaSeekBar extends LinearLayout {
    public final AudioManager mAudioManager;
    public final SeekBar volumeBar;

    public MediaSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        volumeBar = new SeekBar(context);
        // The bar uses the stream's own steps, e.g. 0..15 when the maximum is 15, so no scaling is
        // needed.
        volumeBar.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setOnSeekBarChangeListener(new MultiSeekBarListener(this, 2));
        addView(volumeBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
