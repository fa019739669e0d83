package app.tasks

import com.launcher.theme.store.RippleView

/** Told when a RippleView's ripple has finished. */
interface CompleteListener {
    fun onComplete(view: RippleView)
}
