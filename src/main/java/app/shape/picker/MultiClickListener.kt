/*
 * Routes a click to one of three actions chosen by kind, casting owner and payload to the types
 * that action expects, so each kind must be paired with matching objects or the cast throws. Kind
 * 0 opens a wallpaper detail from a fragment unless a rate dialog takes over, kind 1 hands the
 * payload to a field on the owner, and any other kind resizes a folder's grid to the item's spans.
 */
package app.shape.picker

import android.app.Activity
import android.view.View
import app.themestore.PrimeRateHost as PrimeRateSource
import app.track.EventTracker
import bean.WallpaperBean
import com.ironsource.x6
import com.model.creative.launcher.LauncherApplication
import com.model.creative.launcher.folder.FolderSuperConfigActivity
import com.model.creative.launcher.folder.FolderSuperConfigActivity.CfgItem
import com.model.creative.launcher.folder.FolderSuperConfigActivity.GridItem

class MultiClickListener(
    val kind: Int,
    val owner: Any,
    val payload: Any,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> run {
                val host = owner as WallpaperDetailFragment
                val item = payload as WallpaperBean
                // The fragment must still be attached, since a null context fails the non-null
                // assertion.
                val applicationContext = host.context!!.applicationContext
                if (applicationContext is PrimeRateSource && host.context is Activity) {
                    // The rate dialog, when shown, replaces opening the wallpaper
                    if ((applicationContext as LauncherApplication).showPrimeRateDialog(host.context as Activity)) {
                        return
                    }
                }
                EventTracker.openWallpaperDetail(host.context!!, item)
                return
            }
            1 -> run {
                val host = owner as x6
                val item = payload as x6.b_2
                host.i?.a(item)
                return
            }
            else -> run {
                val host = owner as CfgItem
                val act = payload as FolderSuperConfigActivity
                val item = host as GridItem
                act.getFolderSuperLayout().updateGridLayout(item.spanX, item.spanY)
                return
            }
        }
    }
}
