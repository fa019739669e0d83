package app.theme.feed

import android.view.View
import app.themestore.DetailAdapter
import app.themestore.DetailLoadBlock
import com.launcher.theme.store.view.ThemeFeedView
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Completion callback whose action depends on kind: 0 hides the feed's loading view and refreshes the feed,
// 1 resumes the waiting continuation, any other value launches the detail load block.
class SwitchLambda(val target: Any, val kind: Int) : (Throwable?) -> Unit {
    /**
     * The throwable is never inspected. target is cast only here, so a target that does not match
     * kind throws ClassCastException when invoked, not when constructed.
     */
    override fun invoke(throwable: Throwable?) = when (kind) {
        0 -> {
            (target as ThemeFeedView).binding.loadingView.visibility = View.GONE
            target.adapter.notifyDataSetChanged()
            Unit
        }
        1 -> {
            (target as Continuation<Unit>).resumeWith(Result.success(Unit))
            Unit
        }
        else -> {
            GlobalScope.launch(Dispatchers.Main, block = DetailLoadBlock(target as DetailAdapter, null))
            Unit
        }
    }
}
