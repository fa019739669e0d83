/*
 * Frame with a single play/pause view whose background shows whether music was playing when the
 * view was built. sendMediaKey sends a full key press, down then up, through the AudioManager kept
 * in a static field. It works from any instance once one view exists and does nothing before that.
 */
package musicplayer;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.listeners.ClickDispatcher;
import com.model.creative.launcher.R;

public class MusicPlayComponentView extends FrameLayout {
    static AudioManager audioManager;
    public final View playPauseButton;

    public MusicPlayComponentView(Context context) {
        super(context);
        // The application context keeps the static field from holding an activity. Each new
        // instance overwrites the field.
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        playPauseButton = new View(context);
        // The background is chosen only once, here.
        playPauseButton.setBackgroundResource(audioManager.isMusicActive() ? R.drawable.music_component_pause : R.drawable.music_component_play);
        addView(playPauseButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        playPauseButton.setOnClickListener(new ClickDispatcher(this, 1));
    }

    public static void sendMediaKey(int keyCode) {
        if (audioManager != null) {
            // A down and an up event together make one key press.
            audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        }
    }
}
