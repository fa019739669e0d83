/*
 * Settings screen, built in code, for choosing a picture effect and its pictures. The effect comes
 * from the "effect_type" extra, or else the adapter's first key. The Pictures button opens a
 * multiple-image chooser whose results go to a CallbackRouter built with this activity. bitmaps is
 * the shared list: refreshPreview shows it and applyBitmaps writes it under the effect's folder.
 */
package com.liveeffectlib

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shape.picker.CallbackRouter
import java.io.File
import java.io.FileOutputStream

/** Settings of the picture live effects: the effect, and the user's pictures it shows. */
class PictureEffectSettingActivity : ComponentActivity() {
    val effectAdapter = PictureEffectAdapter(this)
    var currentEffect: Any = ""
    var effectType: String? = null
    val bitmaps = ArrayList<Bitmap>()
    var bitmapSize = 0
    lateinit var preview: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 96 dp in pixels, e.g. 288 at density 3.
        bitmapSize = (96 * resources.displayMetrics.density).toInt()
        effectType = intent.getStringExtra("effect_type") ?: effectAdapter.keys[0]
        currentEffect = effectType!!
        // The result API requires registration before the activity starts, which is why it happens
        // here in onCreate.
        val pick = registerForActivityResult(
            ActivityResultContracts.GetMultipleContents(),
            CallbackRouter(this, 2) as ActivityResultCallback<List<Uri>>
        )
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val effects = RecyclerView(this)
        effects.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        effects.adapter = effectAdapter
        root.addView(effects)
        root.addView(Button(this).apply { text = "Pictures"; setOnClickListener { pick.launch("image/*") } })
        preview = LinearLayout(this)
        root.addView(preview)
        setContentView(root)
    }

    /** Saves the pictures as the effect's pictures (files/<effect>/<n>.png), replacing the old ones. */
    fun applyBitmaps() {
        val dir = File(filesDir, "$effectType")
        // Clearing the folder first removes surplus old files: five old pictures followed by three
        // new ones leave only 0.png to 2.png.
        dir.deleteRecursively()
        dir.mkdirs()
        bitmaps.forEachIndexed { i, bitmap -> FileOutputStream(File(dir, "$i.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    fun refreshPreview() {
        preview.removeAllViews()
        bitmaps.forEach { preview.addView(ImageView(this).apply { setImageBitmap(it) }) }
    }
}
