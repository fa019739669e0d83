package app.theme.feed

import com.launcher.theme.store.view.ThemeFeedView

/**
 * Completion callback tied to one feed view. notifyDataSetChanged rebinds every visible item.
 */
class FeedRefreshLambda(val feedView: ThemeFeedView) : (Throwable?) -> Unit {
    // The throwable is ignored; the feed is redrawn in every case
    override fun invoke(throwable: Throwable?) {
        feedView.adapter.notifyDataSetChanged()
    }
}
