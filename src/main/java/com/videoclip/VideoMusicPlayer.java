/*
 * Owns at most one MediaPlayer, because play releases any previous one before creating a new one.
 */
package com.videoclip;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

/** Background music of a video clip, looped. */
public class VideoMusicPlayer {
    public MediaPlayer mediaPlayer;
    public boolean isHaveMusic;

    public void play(Context context, Uri music) {
        release();
        mediaPlayer = MediaPlayer.create(context, music);
        // MediaPlayer.create returns null when it fails, and isHaveMusic records that result.
        isHaveMusic = mediaPlayer != null;
        if (isHaveMusic) {
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        }
    }

    public void release() {
        if (mediaPlayer != null) mediaPlayer.release();
        // Nulling the field makes a later release call do nothing.
        mediaPlayer = null;
        isHaveMusic = false;
    }
}
