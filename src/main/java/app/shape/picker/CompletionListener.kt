package app.shape.picker

/** Told when a job it waits for completes. */
interface CompletionListener {
    fun onCompleted()
}
