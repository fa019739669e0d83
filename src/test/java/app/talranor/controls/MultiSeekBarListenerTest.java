/*
 * Robolectric tests of the sliders on several effect, video and pic-motion screens, each driven
 * either through setProgress or through raw touch events, with the effect checked on the screen's
 * fields. Each test builds its own activity. The PrefsStore singleton is cleared before and after
 * every test so that no instance bound to an earlier activity is reused.
 */
package app.talranor.controls;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.liveeffectlib.LiveEffectSettingActivity;
import com.liveeffectlib.picmotion.PicMotionActivity;
import com.liveeffectlib.picmotion.PicMotionBinding;
import com.liveeffectlib.rgbLight.BreathLightSettingActivity;
import com.videoclip.VideoClipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.prefs.PrefsStore;

/** The sliders of the effect, video and pic-motion screens. */
@RunWith(RobolectricTestRunner.class)
public class MultiSeekBarListenerTest {
    @Before
    @After
    public void reset() {
        PrefsStore.instance = null;
    }

    @Test
    public void particleSlidersSetLimitAboveTen() {
        ActivityController<LiveEffectSettingActivity> controller = Robolectric.buildActivity(LiveEffectSettingActivity.class).create();
        LiveEffectSettingActivity live = controller.get();
        View root = (View) live.particleBar.getParent();
        // Padding is set before start. After the screen is shown, the top padding is 0 and the
        // other three sides are kept.
        root.setPadding(5, 6, 7, 8);
        controller.start().resume().visible();
        ShadowLooper.idleMainLooper();
        assertArrayEquals(new int[]{5, 0, 7, 8}, new int[]{root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), root.getPaddingBottom()});
        // Setting 120 and then 10 leaves both the limit and the effect's maximum at 120, so the
        // later low value does not lower them.
        live.particleBar.setProgress(120);
        live.particleBar.setProgress(10);
        assertEquals(120, live.particleMaxLimit);
        assertEquals(120, live.effectView.getEffect().maxParticleAmount);

        BreathLightSettingActivity breath = Robolectric.buildActivity(BreathLightSettingActivity.class).setup().get();
        breath.particleBar.setProgress(90);
        assertEquals(90, breath.effectView.getEffect().maxParticleAmount);
        // With no effect attached, the slider still records the limit: 150 stays after 3 is set.
        breath.effectView.setEffect(null);
        breath.particleBar.setProgress(150);
        breath.particleBar.setProgress(3);
        assertEquals(150, breath.particleMaxLimit);
    }

    @Test
    public void videoSpeedFollowsSlider() {
        VideoClipActivity video = Robolectric.buildActivity(VideoClipActivity.class).setup().get();
        // Progress 75 gives a rate of 1.5 and progress 100 gives 2.0, which is progress divided by
        // 50.
        video.speedBar.setProgress(75);
        assertEquals(1.5f, video.rate, 0f);
        video.speedBar.setProgress(100);
        assertEquals(2f, video.rate, 0f);
    }

    @Test
    public void picMotionSpeedDragSetsFrameTimeAndSavesOnRelease() {
        PicMotionActivity activity = Robolectric.buildActivity(PicMotionActivity.class).setup().get();
        PicMotionBinding binding = activity.binding;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same instant, three quarters of the way along the bar, set the
        // progress as a tap would.
        float x = binding.getSpeedSeekBar().getWidth() * 0.75f, y = binding.getSpeedSeekBar().getHeight() / 2f;
        binding.getSpeedSeekBar().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        binding.getSpeedSeekBar().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        // The speed is the bar's progress subtracted from 20000. It becomes the animator's frame
        // time, resets its start time, and sets the play duration to 0.8 of it, truncated, with
        // the position at the end. For example, a speed of 5000 gives a duration of 4000.
        int speed = 20000 - binding.getSpeedSeekBar().getProgress();
        assertTrue(speed > 0 && speed < 20000);
        assertEquals(speed, binding.getMotionView().renderer.animator.frameTime);
        assertEquals(0, binding.getMotionView().renderer.animator.startTime);
        assertEquals((int) (speed * 0.8f), binding.getPlayView().playDuration);
        assertEquals(binding.getPlayView().playDuration, binding.getPlayView().playPosition);
        PrefsStore store = PrefsStore.getInstance(activity);
        // The store writes on its handler's looper, so idling that looper flushes the saved speed
        // before it is read back.
        shadowOf(store.handler.getLooper()).idle();
        assertEquals(speed, activity.getSharedPreferences(PrefsStore.getPreferencesName(activity), 0)
                .getInt("pref_pic_motion_speed_time", 0));
    }
}
