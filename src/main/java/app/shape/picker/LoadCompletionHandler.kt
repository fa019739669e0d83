package app.shape.picker

import app.tasks.CallbackRunnable

// Runs when the loading job completes, whether or not it failed.
class LoadCompletionHandler(private val fragment: ShapePickerFragment) :
    (Throwable?) -> Unit {
    /**
     * cause is ignored, so the UI callback runs after failure as well as success, unless the
     * fragment has left its activity.
     */
    override fun invoke(cause: Throwable?) {
        fragment.activity?.runOnUiThread(CallbackRunnable(fragment, 11))
    }
}
