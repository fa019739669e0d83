/*
 * Seek bar listener that branches on kind. For kind 1 it turns progress into the shape picker's
 * icon scale and reloads the preview. For kind 2 it sets the music stream volume from a user drag.
 */
package app.controls

import android.content.Context
import android.media.AudioManager
import android.widget.SeekBar
import app.launcher.callbacks.MediaViewHolder
import app.shape.picker.ShapePickerFragment

/** kind 1: the shape picker's icon size; kind 2: the media row's music volume. */
class ProgressChangeListener(val target: Any, val kind: Int) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (kind) {
            1 -> {
                val fragment = target as ShapePickerFragment
                // Progress maps linearly to scale: 0 gives 0.8 and 20 gives 1.0. Dividing by 100f
                // keeps the division in floating point.
                fragment.themeConfig!!.sizeScale = (progress + 80) / 100f
                fragment.startBitmapLoading()
            }
            // Only a drag changes the volume. The programmatic set two lines down calls back with
            // fromUser false, so it does not loop.
            2 -> if (fromUser) {
                val audio = (target as MediaViewHolder).itemView.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
                // The bar is moved to the volume the stream actually took, in case the requested
                // level was not kept.
                seekBar.progress = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
