package app.tasks2

import com.liveeffectlib.edit.EditActivity
import java.io.File

/** kind 7: the editor loads the picked image from its copy in the cache. */
class ImageLoadTask(val kind: Int, val target: EditActivity, val payload: File) : Runnable {
    override fun run() {
        when (kind) {
            7 -> {
                target.imagePath = payload.path
                target.loadImage()
            }
        }
    }
}
