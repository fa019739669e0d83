/*
 * Builds a vertical column with an icon packs row on top and a ViewPager below, whose
 * ThemePagerAdapter serves the user's own pages. selectPage and pageData serve other code once the
 * view exists.
 */
package app.shape.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.launcher.theme.store.RippleView
import com.launcher.theme.store.TabPageData
import com.liveeffectlib.wallpaper.MineWallpaperRecyclerView
import com.model.creative.launcher.R

/** The user's own pages: themes, wallpapers, saved/live wallpapers and icon packs. */
class ThemeTabFragment : Fragment() {
    /**
     * Four slots, all null at first.
     */
    val pageViews = arrayOfNulls<View>(4)
    var recyclerView: MineWallpaperRecyclerView? = null
    /**
     * Set in onCreateView. Calling selectPage before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewPager: ViewPager

    fun selectPage(page: Int) {
        viewPager.currentItem = page
    }

    /**
     * Each call makes a new TabPageData. requireContext throws while the fragment is detached.
     */
    fun pageData() = TabPageData(requireContext())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val iconPacks = RippleView(context, null)
        iconPacks.addView(TextView(context).apply { text = "Icon packs" })
        iconPacks.completeListener = CallbackRouter(this, 0)
        viewPager = ViewPager(context)
        // A fixed id lets the ViewPager save and restore its current page.
        viewPager.id = R.id.mine_pager
        viewPager.adapter = ThemePagerAdapter(this, 0)
        root.addView(iconPacks)
        // A zero height with weight 1 makes the pager fill all the height left below the icon
        // packs row.
        root.addView(viewPager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }
}
