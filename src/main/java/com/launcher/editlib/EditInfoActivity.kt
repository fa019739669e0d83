/*
 * Shows the default app icon; a tap opens the system content picker for an image, whose result
 * goes to CallbackRouter kind 5. A later result for request 16 that carries a bitmap in "data" is
 * written as PNG to cropPath and shown in place of the icon.
 */
package com.launcher.editlib

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import app.shape.picker.CallbackRouter
import java.io.File
import java.io.FileOutputStream

/** Edits an app's icon: a tap picks a picture, the system crop makes it square, the result is kept at cropPath. */
class EditInfoActivity : ComponentActivity() {
    var cropPath: String? = null
    var sourceUri: Uri? = null
    lateinit var iconView: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // cropDir lives in the companion, so all instances share it and getCropDir returns its
        // initial value until an onCreate has run.
        cropDir = File(cacheDir, "crop").path
        val pick = registerForActivityResult(ActivityResultContracts.GetContent(), CallbackRouter(this, 5) as ActivityResultCallback<Uri?>)
        iconView = ImageView(this)
        iconView.setImageDrawable(packageManager.defaultActivityIcon)
        iconView.setOnClickListener { pick.launch("image/*") }
        setContentView(iconView)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, a cancel, or a result without a bitmap leaves both the icon and
        // the file unchanged.
        if (requestCode != 16 || resultCode != RESULT_OK) return
        val bitmap = data?.getParcelableExtra<Bitmap>("data") ?: return
        FileOutputStream(cropPath).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        iconView.setImageBitmap(bitmap)
    }

    companion object {
        private var cropDir = ""

        @JvmStatic
        fun getCropDir() = cropDir
    }
}
