/*
 * Screen for moving a picture, inflated from the pic_motion layout through PicMotionBinding.
 * onCreate sends the single-image chooser's result to a CallbackRouter built with this activity,
 * and hands speed-slider changes to a MultiSeekBarListener built with it.
 */
package com.liveeffectlib.picmotion

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ViewDataBinding
import app.shape.picker.CallbackRouter
import app.talranor.controls.MultiSeekBarListener
import com.model.creative.launcher.R

/**
 * Each view is looked up once by id, and !! fails construction if the layout lacks one; the
 * ViewDataBinding base gets no binding component and zero observed fields.
 */
class PicMotionBinding(root: View) : ViewDataBinding(null, root, 0) {
    val pickHint = root.findViewById<View>(R.id.pickHint)!!
    val pickButton = root.findViewById<View>(R.id.pickButton)!!
    val coordinateView = root.findViewById<TextureCoordinateView>(R.id.coordinateView)!!
    val motionView = root.findViewById<PicMotionView>(R.id.motionView)!!
    val playView = root.findViewById<PlayProgressView>(R.id.playView)!!
    val speedSeekBar = root.findViewById<SeekBar>(R.id.speedSeekBar)!!
}

/** Makes a picture move: pick a picture, place its anchor points, set the speed. */
class PicMotionActivity : ComponentActivity() {
    lateinit var binding: PicMotionBinding
    var bitmap: Bitmap? = null
    var imageLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PicMotionBinding(layoutInflater.inflate(R.layout.pic_motion, null))
        setContentView(binding.root)
        // Registered in onCreate because the result API requires registration before the activity
        // starts.
        val pick = registerForActivityResult(ActivityResultContracts.GetContent(), CallbackRouter(this, 3) as ActivityResultCallback<Uri?>)
        binding.pickButton.setOnClickListener { pick.launch("image/*") }
        binding.speedSeekBar.setOnSeekBarChangeListener(MultiSeekBarListener(this, 3))
    }
}
