package palette

import android.view.View
import com.android.colorpicker.ColorPickerLayout
import com.liveeffectlib.colorpicker.ColorSelector
import com.model.creative.launcher.dialog.MaterialDialog

/** OK of the MaterialDialog colour picker; kind 0 hands the colour to the selector and closes the dialog. */
class PaletteSelectListener(
    private val selector: ColorSelector,
    private val layout: ColorPickerLayout,
    private val kind: Int,
    private val dialog: MaterialDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            selector.selectColor(layout.selectedColor)
            dialog.dismiss()
        }
    }
}
