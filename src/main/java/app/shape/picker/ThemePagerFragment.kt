/*
 * Builds the store screen. A PagerController shows the theme and wallpaper feed pages in the
 * ViewPager, the tab strip is tied to that pager, and a live feed child fragment sits below it.
 * currentPage is kept in step with the pager by a page listener, so a recreated view selects the
 * same tab again.
 */
package app.shape.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.launcher.callbacks.PagerController
import com.launcher.theme.store.RippleView
import com.launcher.theme.store.view.TabStrip
import com.model.creative.launcher.R

/**
 * Each lookup is forced non-null, so a layout missing any of these ids throws while the view is
 * created.
 */
class ThemePagerBinding(root: View) : ViewDataBinding(null, root, 0) {
    val tabLayout = root.findViewById<TabStrip>(R.id.tabLayout)!!
    val viewPager = root.findViewById<ViewPager>(R.id.viewPager)!!
    val topButton = root.findViewById<RippleView>(R.id.topButton)!!
    val wallpaper3dButton = root.findViewById<View>(R.id.wallpaper3dButton)!!
}

/** The online store: theme and wallpaper feeds in a pager, and the live wallpaper tab below. */
class ThemePagerFragment : Fragment() {
    /**
     * Written by the page listener and read when the view is created again. It is not saved in the
     * instance state bundle.
     */
    var currentPage = 0
    lateinit var binding: ThemePagerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        binding = ThemePagerBinding(inflater.inflate(R.layout.theme_pager, container, false))
        // The feed pages sit in the pager's layout; the controller's adapter serves them by id.
        val pages = PagerController(context, binding.root as ViewGroup, binding.viewPager)
        // Page ids in pager order: the theme feed at 0 and the wallpaper feed at 1, matching the
        // tab indexes added below.
        pages.pageList.addAll(listOf(R.id.themeFeed, R.id.wallpaperFeed))
        // The adapter is notified after the list is filled, so it reports both pages.
        pages.adapter.notifyDataSetChanged()
        binding.tabLayout.addTab(0, getString(R.string.theme_tab), TabClickListener())
        binding.tabLayout.addTab(1, getString(R.string.wallpaper_tab), TabClickListener())
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.selectTab(currentPage)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentPage = position
            }
        })
        binding.topButton.completeListener = CallbackRouter(this, 1)
        binding.wallpaper3dButton.setOnClickListener(ClickActionHandler(0, context.packageName, this))
        // Only on first creation. After a restore the child fragment manager recreates the live
        // tab itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().add(R.id.liveContainer, LiveFeedTabFragment()).commit()
        }
        return binding.root
    }
}
