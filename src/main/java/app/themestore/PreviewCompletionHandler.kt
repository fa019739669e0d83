/*
 * A completion callback that prints any failure, then refreshes the preview list on the main
 * dispatcher in the activity's coroutine scope.
 */
package app.themestore

import com.launcher.theme.store.ThemePreviewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PreviewCompletionHandler(val activity: ThemePreviewActivity) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        throwable?.printStackTrace()
        activity.launch(Dispatchers.Main) {
            PreviewRefreshCoroutine(activity).refresh()
        }
    }
}
