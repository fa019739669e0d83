package colorpick

import android.content.DialogInterface
import com.liveeffectlib.colorpicker.ColorPickerLayout
import com.liveeffectlib.colorpicker.ColorSelector

/** OK of the custom-colour dialog: hands the layout's colour to the selector. */
class ColorSelectListener(private val selector: ColorSelector, private val layout: ColorPickerLayout) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = selector.selectColor(layout.selectedColor)
}
