/*
 * Picture editor screen built in code: a button opens a single-image chooser whose result goes to
 * a CallbackRouter built with this activity, and loadImage decodes a picture into the image view
 * below. pickMode is read from the "pick_mode" extra and defaults to 0.
 */
package com.liveeffectlib.edit

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import app.shape.picker.CallbackRouter

/** The live effect's picture editor; pickMode (extra "pick_mode") 0 loads the picked uri, 1 a cached copy. */
class EditActivity : ComponentActivity() {
    var pickMode = 0
    var imagePath: String? = null
    var imageUri: Uri? = null
    /**
     * Lazy, so the layout is made on first read in onCreate rather than during construction,
     * before the activity can serve as a context.
     */
    val contentView: LinearLayout by lazy { LinearLayout(this) }
    lateinit var imageView: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pickMode = intent.getIntExtra("pick_mode", 0)
        val pick = registerForActivityResult(ActivityResultContracts.GetContent(), CallbackRouter(this, 4) as ActivityResultCallback<Uri?>)
        val root = contentView
        root.orientation = LinearLayout.VERTICAL
        root.addView(Button(this).apply { text = "Picture"; setOnClickListener { pick.launch("image/*") } })
        imageView = ImageView(this)
        root.addView(imageView)
        setContentView(root)
    }

    /** Shows the picture at imagePath, or at imageUri when imagePath is empty. */
    fun loadImage() {
        val path = imagePath
        // A non-empty imagePath wins over imageUri; with neither, or after a failed decode, the
        // view is cleared with a null bitmap.
        val bitmap = if (!path.isNullOrEmpty()) BitmapFactory.decodeFile(path)
        else imageUri?.let { uri -> contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }
        imageView.setImageBitmap(bitmap)
    }
}
