/*
 * Wraps a shape cell's root view and looks up its radio button once. If the layout lacks that id,
 * construction throws.
 */
package app.databinding

import android.view.View
import android.widget.RadioButton
import androidx.databinding.ViewDataBinding
import com.model.creative.launcher.R

/** Binding of R.layout.shape_item. */
class ShapeItemBinding(root: View) : ViewDataBinding(null, root, 0) {
    val radioButton = root.findViewById<RadioButton>(R.id.radioButton)!!
}
