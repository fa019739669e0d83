/*
 * Passes every scroll-state change and scroll delta on to a second listener, which is taken once
 * from the view when it is a CustomRecyclerView; for any other RecyclerView the callbacks do only
 * the superclass work.
 */
package app.theme.feed

import androidx.recyclerview.widget.RecyclerView
import com.launcher.theme.store.view.CustomRecyclerView
import com.launcher.theme.store.view.WallpaperDetailHeadBehavior

class ScrollForwardListener(
    val behavior: WallpaperDetailHeadBehavior,
    val recyclerView: RecyclerView
) : RecyclerView.OnScrollListener() {
    /**
     * Set only in init and never reassigned, so a listener attached to the view later is not
     * picked up.
     */
    var scrollListener: RecyclerView.OnScrollListener? = null

    init {
        if (recyclerView is CustomRecyclerView) {
            scrollListener = recyclerView.scrollListener
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Read into a local once, so the null check and the call use the same reference.
        val nestedScrollListener = scrollListener
        if (nestedScrollListener != null) {
            nestedScrollListener.onScrollStateChanged(recyclerView, newState)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val nestedScrollListener = scrollListener
        if (nestedScrollListener != null) {
            nestedScrollListener.onScrolled(recyclerView, dx, dy)
        }
    }
}
