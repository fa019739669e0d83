/*
 * Routes Android callbacks to several screens: each instance pairs a target object with a kind
 * number, and every interface method casts target to the type it expects, with onActivityResult
 * and onComplete also branching on kind. Activity results turn picked images into effect bitmaps,
 * an edit image, a square crop request or a motion texture. The inset callback records insets on
 * an app bar, and ripple completion switches theme pages. A router whose kind or target does not
 * match the callback it is registered for fails with a ClassCastException when that callback
 * fires.
 */
package app.shape.picker

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.tasks.ActionRunnable
import app.tasks.CompleteListener
import app.tasks2.ImageLoadTask
import app.themestore.BackListener
import events.CalendarEventsWidget
import com.launcher.editlib.EditInfoActivity
import com.launcher.theme.store.RippleView
import com.launcher.theme.store.view.ThemeAppBarLayout
import com.liveeffectlib.PictureEffectSettingActivity
import com.liveeffectlib.edit.EditActivity
import com.liveeffectlib.picmotion.PicMotionActivity
import com.liveeffectlib.picmotion.TextureCoordinateView
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import util.BitmapUtils

class CallbackRouter : BackListener, ActivityResultCallback<Any?>, OnApplyWindowInsetsListener,
    CompleteListener {
    val kind: Int
    val target: Any

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Ignores both kind and the passed string; it only posts ActionRunnable with code 14 onto the
     * widget's message queue, so it runs on a later UI loop pass rather than inside this callback.
     */
    override fun back(s: String) {
        val view = this.target as CalendarEventsWidget
        view.post(ActionRunnable(view, 14))
    }

    /**
     * Each branch casts result to what its picker returns: a list of Uris for kind 2, a single Uri
     * for every other kind.
     */
    override fun onActivityResult(result: Any?) {
        when (this.kind) {
            2 -> {
                val list = result as List<Uri>?
                val activity = this.target as PictureEffectSettingActivity
                // When hasItems reports no items nothing changes, so the effect keeps its previous
                // pictures.
                if (BitmapUtils.hasItems(list)) {
                    val adapter = activity.effectAdapter
                    val key = "${activity.currentEffect}"
                    // Marks the current effect as selected in the adapter, redrawing the list only
                    // when the key actually changed.
                    if (!TextUtils.equals(adapter.selectedKey, key)) {
                        adapter.selectedKey = key
                        adapter.notifyDataSetChanged()
                    }
                    // Old pictures are dropped before decoding, so a uri that fails to decode is
                    // simply missing: three picks with one unreadable leave two bitmaps.
                    activity.bitmaps.clear()
                    for (uri in list!!) {
                        var bitmap: Bitmap? = null
                        try {
                            val descriptor = activity.contentResolver.openFileDescriptor(uri, "r")
                            val options = BitmapFactory.Options()
                            // use closes the descriptor even when decoding throws; any failure
                            // leaves bitmap null and the loop moves on to the next uri.
                            bitmap = descriptor!!.use { BitmapFactory.decodeFileDescriptor(it.fileDescriptor, null, options) }
                        } catch (e: Exception) {
                        }
                        if (bitmap != null) {
                            // The disc effect uses round pictures
                            if (TextUtils.equals(activity.effectType, "picture_disc")) {
                                // Scaling happens before the circular crop, so the circle is cut
                                // from a bitmap already at bitmapSize.
                                activity.bitmaps.add(
                                    BitmapUtils.cropToCircle(BitmapUtils.scaleToSize(bitmap, activity.bitmapSize))
                                )
                            } else {
                                activity.bitmaps.add(BitmapUtils.scaleToSize(bitmap, activity.bitmapSize))
                            }
                        }
                    }
                    // Runs after the loop even when every decode failed, in which case an empty
                    // bitmap list is applied.
                    activity.applyBitmaps()
                    activity.refreshPreview()
                }
            }

            4 -> {
                // A null uri skips the branch; pickMode 0 loads the uri directly, mode 1 copies it
                // to a file first, and any other mode does nothing.
                val uri = result as Uri?
                val activity = this.target as EditActivity
                if (uri != null) {
                    val mode = activity.pickMode
                    if (mode == 0) {
                        activity.imagePath = ""
                        activity.imageUri = uri
                        activity.loadImage()
                    } else if (mode == 1) {
                        try {
                            // Copy the picked image into the cache folder before handing it on
                            val file = File(activity.externalCacheDir, "${System.currentTimeMillis()}.png")
                            // A uri that cannot be opened throws here and is caught by the outer
                            // catch, so no load is posted.
                            val stream = activity.contentResolver.openInputStream(uri)
                            // The copy@ label lets an uncreatable file skip only the copy step,
                            // whereas the return in the catch below leaves onActivityResult
                            // entirely.
                            run copy@{
                                if (!file.exists()) {
                                    try {
                                        if (!file.createNewFile()) {
                                            return@copy
                                        }
                                    } catch (e: IOException) {
                                        // An IOException from createNewFile is only logged; the
                                        // copy is still attempted and FileOutputStream then opens
                                        // the file itself.
                                        e.printStackTrace()
                                    }
                                }
                                try {
                                    // A null stream throws here and lands in the catch, ending the
                                    // branch like any other copy failure.
                                    stream!!.use {
                                        FileOutputStream(file).use { output ->
                                            val buffer = ByteArray(262144)
                                            while (true) {
                                                // Copies in chunks of up to 262144 bytes (256 KiB):
                                                // a 600 KiB image needs at least three reads, and
                                                // read returning -1 at end of stream stops the loop.
                                                val read = stream.read(buffer)
                                                if (read <= 0) {
                                                    break
                                                }
                                                output.write(buffer, 0, read)
                                            }
                                            output.flush()
                                        }
                                    }
                                } catch (e: Exception) {
                                    // A failed copy loads nothing.
                                    e.printStackTrace()
                                    return
                                }
                            }
                            // Posted after 500 ms, also when the file could not be created.
                            activity.contentView.postDelayed(ImageLoadTask(7, activity, file), 500L)
                        } catch (e: Exception) {
                        }
                    }
                }
            }

            5 -> {
                val uri = result as Uri?
                val activity = this.target as EditInfoActivity
                if (uri != null) {
                    val format: DateFormat = SimpleDateFormat("yyyy-MM-ddhh-mm-ss", Locale.SIMPLIFIED_CHINESE)
                    val dir = EditInfoActivity.getCropDir()
                    // cropPath is recorded on the activity before the crop starts, and it stays
                    // set even when no crop app can be launched.
                    activity.cropPath = "$dir/launcher_${format.format(Date())}.png"
                    val file = File(dir)
                    // Creates the crop directory, including missing parents, when it does not
                    // exist yet.
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    val intent = Intent("com.android.camera.action.CROP")
                    intent.setDataAndType(uri, "image/*")
                    intent.putExtra("crop", "true")
                    intent.putExtra("aspectX", 1)
                    intent.putExtra("aspectY", 1)
                    // aspectX and aspectY of 1 ask for a square, and both output sides get this
                    // size; getDimension returns pixels as a float and toInt truncates, so 96.6 px
                    // becomes 96.
                    val size = activity.resources.getDimension(2131165297).toInt()
                    intent.putExtra("outputX", size)
                    intent.putExtra("outputY", size)
                    intent.putExtra("scale", true)
                    intent.putExtra("outputFormat", "PNG")
                    intent.putExtra("return-data", true)
                    // The crop activity may read the picked uri.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    activity.sourceUri = uri
                    try {
                        // The crop result returns to EditInfoActivity under request code 16; if no
                        // app handles the crop action the exception is only logged and no result
                        // arrives.
                        activity.startActivityForResult(intent, 16)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            else -> {
                val uri = result as Uri?
                val activity = this.target as PicMotionActivity
                // A null uri means the picker returned nothing, and the motion screen is closed
                // rather than left without an image.
                if (uri != null) {
                    // The pick prompt and button are hidden as soon as a uri arrives, before
                    // decoding.
                    activity.binding.pickHint.visibility = View.GONE
                    activity.binding.pickButton.visibility = View.GONE
                    try {
                        val descriptor = activity.contentResolver.openFileDescriptor(uri, "r")
                        val options = BitmapFactory.Options()
                        // If the file cannot be opened, activity.bitmap keeps whatever it held
                        // before, yet imageLoaded is still set true below.
                        activity.bitmap = descriptor!!.use { BitmapFactory.decodeFileDescriptor(it.fileDescriptor, null, options) }
                    } catch (e: FileNotFoundException) {
                    }
                    activity.imageLoaded = true
                    val coordinateView: TextureCoordinateView = activity.binding.coordinateView
                    val bitmap = activity.bitmap
                    // The coordinate view drops its points and selection, redraws, notifies its
                    // listener, and only then takes the new bitmap and resets its coordinates; the
                    // motion view is reset last.
                    coordinateView.points.clear()
                    coordinateView.selectedPoint = null
                    coordinateView.invalidate()
                    coordinateView.listener?.onCoordinatesChanged()
                    coordinateView.bitmap = bitmap
                    coordinateView.resetCoordinates()
                    activity.binding.motionView.reset()
                } else {
                    activity.finish()
                }
            }
        }
    }

    /**
     * Stores the insets on the layout only while it fits system windows, otherwise lastInsets
     * becomes null; the incoming insets are returned unchanged.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val layout = this.target as ThemeAppBarLayout
        val fitted = if (ViewCompat.getFitsSystemWindows(layout)) insets else null
        // The comparison uses equals, so equal insets from a repeated dispatch leave the field
        // untouched.
        if (layout.lastInsets != fitted) {
            layout.lastInsets = fitted
        }
        return insets
    }

    /**
     * Kind 0 switches a ThemeTabFragment to page 3; any other kind returns a ThemePagerFragment to
     * page 0.
     */
    override fun onComplete(view: RippleView) {
        when (this.kind) {
            0 -> (this.target as ThemeTabFragment).selectPage(3)

            else -> {
                val fragment = this.target as ThemePagerFragment
                // Skips the pager and tab updates when page 0 is already showing; currentPage is
                // set first so both read the same value.
                if (fragment.currentPage != 0) {
                    fragment.currentPage = 0
                    fragment.binding.viewPager.currentItem = fragment.currentPage
                    fragment.binding.tabLayout.selectTab(fragment.currentPage)
                }
            }
        }
    }
}
