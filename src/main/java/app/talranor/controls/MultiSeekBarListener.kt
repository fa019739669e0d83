/*
 * Applies a seek bar's progress to one of several screens chosen by mode, casting the target to
 * that screen's type. Modes 0 and any unlisted mode set a particle limit on a live effect, mode 1
 * sets video playback speed, mode 2 sets music volume and mode 3 sets an inverted frame time for a
 * motion picture. Only mode 3 persists anything, and only when the user lifts off the bar.
 */
package app.talranor.controls

import android.os.Build
import android.view.KeyEvent
import android.widget.SeekBar
import com.liveeffectlib.LiveEffectSettingActivity
import com.liveeffectlib.picmotion.PicMotionActivity
import com.liveeffectlib.rgbLight.BreathLightSettingActivity
import com.model.creative.switchwidget.util.MediaSeekBar
import com.videoclip.VideoClipActivity
import prefs.PrefHelper

class MultiSeekBarListener(
    val target: KeyEvent.Callback,
    val mode: Int,
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (mode) {
            0 -> run {
                // Progress of 10 or less is ignored, so the previous limit stays.
                if (progress > 10) {
                    val act = target as LiveEffectSettingActivity
                    act.particleMaxLimit = progress
                    act.effectView.getEffect()!!.maxParticleAmount = act.particleMaxLimit
                }
                return
            }
            1 -> run {
                // Maps progress onto a speed from 0 to 2; progress 50 gives 1.0.
                val step = (progress / 100f) * 2.0f + 0.0f
                val act = target as VideoClipActivity
                act.rate = step
                // PlaybackParams needs API 23; failures while setting speed are printed and the
                // stored rate stays updated.
                if (Build.VERSION.SDK_INT >= 23) {
                    val musicPlayer = act.musicPlayer!!
                    val player = musicPlayer.mediaPlayer
                    if (player != null && musicPlayer.isHaveMusic) {
                        try {
                            player.playbackParams = player.playbackParams.setSpeed(step)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                return
            }
            2 -> run {
                val act = target as MediaSeekBar
                // Stream 3 is AudioManager.STREAM_MUSIC and flag 0 shows no system UI; the bar is
                // then set from the volume read back.
                act.mAudioManager.setStreamVolume(3, progress, 0)
                act.volumeBar.setProgress(act.mAudioManager.getStreamVolume(3))
                return
            }
            3 -> run {
                // The bar is inverted: a higher progress means a shorter frame time
                val progress = 20000 - progress
                val binding = (target as PicMotionActivity).binding
                val animator = binding.motionView.renderer.animator
                // For progress 15000 the frame time is 5000 and the play duration 4000, and
                // startTime is reset to 0.
                animator.frameTime = progress.toLong()
                animator.startTime = 0L
                val playView = binding.playView
                playView.playDuration = Math.max(0, (progress * 0.8f).toInt())
                // max keeps both values at 0 or above when progress exceeds 20000.
                playView.playPosition = Math.max(0, playView.playDuration)
                playView.invalidate()
                return
            }
            else -> run {
                if (progress > 10) {
                    val act = target as BreathLightSettingActivity
                    act.particleMaxLimit = progress
                    if (act.effectView.getEffect() != null) {
                        act.effectView.getEffect()!!.maxParticleAmount = act.particleMaxLimit
                    }
                }
                return
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        val i = mode
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        when (mode) {
            0, 1, 2 -> run { return }
            3 -> run {
                val act = target as PicMotionActivity
                // The same inversion as onProgressChanged is applied, so the saved value is a
                // frame time, not the bar position.
                val progress = 20000 - act.binding.speedSeekBar.progress
                PrefHelper.putInt(
                    act.applicationContext,
                    "pref_pic_motion_speed_time",
                    progress,
                )
            }
            else -> return
        }
    }
}
