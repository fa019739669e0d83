/*
 * Looks up each view of the shape picker layout once, when the binding is built, so callers reach
 * them as properties. Every lookup is forced non-null, so a root missing any of these ids throws
 * at construction, before any view is used.
 */
package app.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.model.creative.launcher.R

/** Binding of R.layout.shape_picker. */
class ShapePickerBinding(root: View) : ViewDataBinding(null, root, 0) {
    val topBar = root.findViewById<View>(R.id.topBar)!!
    val backButton = root.findViewById<View>(R.id.backButton)!!
    val optionButton = root.findViewById<View>(R.id.optionButton)!!
    val applyButton = root.findViewById<View>(R.id.applyButton)!!
    val previewGrid = root.findViewById<RecyclerView>(R.id.previewGrid)!!
    val shapePager = root.findViewById<ViewPager2>(R.id.shapePager)!!
    val pageIndicator = root.findViewById<LinearLayout>(R.id.pageIndicator)!!
    /**
     * sizeControls, tintOptions and loadModeOptions are typed as plain View, so only View members
     * can be reached through them without a cast.
     */
    val sizeControls = root.findViewById<View>(R.id.sizeControls)!!
    val sizeTitle = root.findViewById<TextView>(R.id.sizeTitle)!!
    val sizeSeekBar = root.findViewById<SeekBar>(R.id.sizeSeekBar)!!
    val tintOptions = root.findViewById<View>(R.id.tintOptions)!!
    val tintTitle = root.findViewById<TextView>(R.id.tintTitle)!!
    val tintGroup = root.findViewById<RadioGroup>(R.id.tintGroup)!!
    val loadModeOptions = root.findViewById<View>(R.id.loadModeOptions)!!
    val loadModeTitle = root.findViewById<TextView>(R.id.loadModeTitle)!!
    val loadModeGroup = root.findViewById<RadioGroup>(R.id.loadModeGroup)!!
    /**
     * These are the two radios of the load mode choice; the property names differ from their ids
     * (loadAdaptive, loadOriginal).
     */
    val adaptiveButton = root.findViewById<RadioButton>(R.id.loadAdaptive)!!
    val originalButton = root.findViewById<RadioButton>(R.id.loadOriginal)!!
}
