/*
 * Shows a single SeekBar from 0 to 100, starting at 50, and starts looping music when the intent
 * has data. onDestroy releases the player.
 */
package com.videoclip;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.SeekBar;

import app.talranor.controls.MultiSeekBarListener;

/** Video clip editor: plays the music given as intent data; the slider sets its speed (50 = 1x). */
public class VideoClipActivity extends Activity {
    /**
     * The rate of 1 matches the bar's starting progress of 50.
     */
    public float rate = 1f;
    public VideoMusicPlayer musicPlayer = new VideoMusicPlayer();
    public SeekBar speedBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        speedBar = new SeekBar(this);
        speedBar.setMax(100);
        speedBar.setProgress(50);
        speedBar.setOnSeekBarChangeListener(new MultiSeekBarListener(this, 1));
        setContentView(speedBar);
        Uri music = getIntent().getData();
        // Without intent data there is no music and the player stays empty.
        if (music != null) musicPlayer.play(this, music);
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy so playback ends with the activity.
        musicPlayer.release();
        super.onDestroy();
    }
}
