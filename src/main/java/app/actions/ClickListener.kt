package app.actions

import android.view.View
import app.shape.picker.ShapePickerFragment
import com.launcher.theme.store.ThemePreviewActivity

/** kind 1: the shape picker's apply button hands its settings to the preview and closes the picker. */
class ClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> {
                val fragment = target as ShapePickerFragment
                (fragment.requireActivity() as ThemePreviewActivity).applyThemeConfig(fragment.themeConfig!!)
                fragment.parentFragmentManager.popBackStack()
            }
        }
    }
}
