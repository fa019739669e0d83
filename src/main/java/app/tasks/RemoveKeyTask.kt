package app.tasks

import android.content.SharedPreferences

/** Kind 10: removes key through the shared editor and commits it. */
class RemoveKeyTask(val kind: Int, val editor: SharedPreferences.Editor, val key: String) : Runnable {
    override fun run() {
        editor.remove(key).commit()
    }
}
