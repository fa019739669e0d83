/*
 * Forwards each system wallpaper-change broadcast to a listener through the main looper; nothing
 * arrives until register has been called.
 */
package app.tasks

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat

/** Posts CallbackRunnable(listener, 1) on each ACTION_WALLPAPER_CHANGED while registered. */
class WallpaperChangeReceiver(val listener: WallpaperChangeListener) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Posting defers the listener call to a later main-thread message instead of running it
        // inside onReceive.
        Handler(Looper.getMainLooper()).post(CallbackRunnable(listener, 1))
    }

    fun register(context: Context) {
        // The filter matches only ACTION_WALLPAPER_CHANGED, and RECEIVER_EXPORTED lets broadcasts
        // from outside this app reach it.
        ContextCompat.registerReceiver(
            context, this, IntentFilter(Intent.ACTION_WALLPAPER_CHANGED), ContextCompat.RECEIVER_EXPORTED
        )
    }
}
