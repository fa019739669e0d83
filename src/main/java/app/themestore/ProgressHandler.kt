package app.themestore

import android.os.Handler
import android.os.Looper
import android.os.Message

class ProgressHandler(looper: Looper) : Handler(looper) {

    /**
     * Messages run on the looper given at construction; nothing beyond Handler's default handling
     * is done.
     */
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
    }
}
