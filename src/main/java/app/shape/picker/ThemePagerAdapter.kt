/*
 * Serves pager pages in two modes chosen by kind. For kind 0 it builds theme store pages for a
 * ThemeTabFragment on first use and caches them in its pageViews, so a page removed by destroyItem
 * is reused when shown again. For any other kind it returns views already inside a
 * PagerController's pager, looked up by the ids in pageList, and never adds or removes them.
 */
package app.shape.picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.launcher.callbacks.PagerController
import com.launcher.theme.store.MineIconPackView
import com.launcher.theme.store.MineWallpaperView
import com.launcher.theme.store.TabView
import com.liveeffectlib.wallpaper.MineWallpaperRecyclerView
import com.model.creative.launcher.R

class ThemePagerAdapter : PagerAdapter {
    val source: Any
    val kind: Int

    constructor(source: Any, kind: Int) : super() {
        this.kind = kind
        this.source = source
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (kind != 0) return
        container.removeView((source as ThemeTabFragment).pageViews[position])
    }

    private fun dispose(group: ViewGroup, i: Int, o: Any?) {
    }

    override fun getCount(): Int {
        // Kind 0 counts slots in pageViews, so that list must already hold one entry, possibly
        // null, per page before the pager asks.
        if (kind != 0) return (source as PagerController).pageList.size
        return (source as ThemeTabFragment).pageViews.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        if (kind != 0) {
            val controller = source as PagerController
            // Returns an existing child of the pager without adding it to container; the !! throws
            // when no view has that id.
            return controller.pager.findViewById<View>(controller.pageList[position] as Int)!!
        }
        val fragment = source as ThemeTabFragment
        var v = fragment.pageViews[position]
        // A null slot means the page was never built; positions 0 to 2 have fixed pages and every
        // higher position gets an icon pack page.
        if (v == null) {
            when (position) {
                0 -> {
                    val theme = LayoutInflater.from(fragment.context)
                        .inflate(R.layout.theme_page, container, false) as TabView
                    v = theme
                    theme.setPageData(fragment.pageData())
                    theme.loadContent(null)
                    theme.startLoading()
                }

                1 -> {
                    val w = MineWallpaperView(fragment.context, null)
                    v = w
                    w.loadContent(null)
                }

                2 -> {
                    v = LayoutInflater.from(fragment.context)
                        .inflate(R.layout.imagepager_null, container, false)
                    fragment.recyclerView = v.findViewById<MineWallpaperRecyclerView?>(R.id.my_recycler_view)
                    if (fragment.recyclerView != null) {
                        val recyclerView = fragment.recyclerView
                        recyclerView!!.includeLocal = true
                        recyclerView.includeDownloaded = true
                        recyclerView.includeLive = true
                        // All three sources are enabled and the index reset to 0 before refresh
                        // loads the list.
                        recyclerView.pageIndex = 0
                        recyclerView.refresh()
                    }
                }

                else -> {
                    val iconPack = MineIconPackView(fragment.context)
                    v = iconPack
                    iconPack.setPageData(fragment.pageData())
                    iconPack.loadContent(null)
                }
            }
            fragment.pageViews[position] = v
        }
        container.addView(v as View)
        return v
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Kind 0 compares with equals, other kinds by identity; both branches of instantiateItem
        // return the page view itself as the key object.
        if (kind != 0) return view === obj
        return view == obj
    }
}
