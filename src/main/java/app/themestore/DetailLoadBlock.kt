package app.themestore

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Shows the loaded related themes; launched on Main when the detail load job ends. */
class DetailLoadBlock(val adapter: DetailAdapter, val completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = adapter.notifyDataSetChanged()
}
