/*
 * Looks up the tab strip, view pager and empty view of the live feed tab layout once, when
 * constructed, so callers read them as fields.
 */
package app.themestore.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import com.launcher.theme.store.view.TabStrip
import com.model.creative.launcher.R

/** Binding of R.layout.live_feed_tab. */
class LiveFeedTabBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * Each !! makes a layout that lacks one of these ids fail right at construction with a
     * NullPointerException.
     */
    val tabLayout = root.findViewById<TabStrip>(R.id.tabLayout)!!
    val viewPager = root.findViewById<ViewPager>(R.id.viewPager)!!
    val emptyView = root.findViewById<View>(R.id.emptyView)!!

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            LiveFeedTabBinding(inflater.inflate(R.layout.live_feed_tab, parent, attach))
    }
}
