/*
 * Keeps the page indicator dots in step with the pager: on each page selection, the dot at the
 * selected index is marked selected and every other dot among the first pageCount children is
 * cleared.
 */
package app.shape.picker

import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

class PageIndicatorListener(
    private val pageCount: Ref.IntRef,
    private val fragment: ShapePickerFragment
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(pageIndex: Int) {
        super.onPageSelected(pageIndex)
        for (n: Int in 0 until pageCount.element) {
            val child: ImageView = fragment.binding.pageIndicator.getChildAt(n) as ImageView
            child.isSelected = n == pageIndex
        }
    }
}
