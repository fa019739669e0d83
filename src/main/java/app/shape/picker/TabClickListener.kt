package app.shape.picker

import android.view.View
import com.launcher.theme.store.view.TabStrip

/** A tab tapped: its strip selects it (and the strip's pager shows its page). */
class TabClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        val strip = v.parent as TabStrip
        strip.selectTab(strip.indexOfChild(v))
    }
}
