/*
 * Builds a tab screen with a single tab and a single pager page holding a live wallpaper feed view
 * created in code.
 */
package app.shape.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.themestore.BannerPagerAdapter
import app.themestore.databinding.LiveFeedTabBinding
import com.model.creative.launcher.R
import com.launcher.theme.store.view.LiveWallpaperFeedView

class LiveFeedTabFragment : Fragment() {
    /**
     * Both lateinit properties are assigned in onCreateView; reading either before the view is
     * created throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LiveFeedTabBinding
    lateinit var liveWallpaperFeed: LiveWallpaperFeedView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LiveFeedTabBinding.inflate(inflater, container, false)
        liveWallpaperFeed = LiveWallpaperFeedView(requireContext(), null)
        binding.tabLayout.addTab(0, getString(R.string.all_list), TabClickListener())
        // The tab is added and selected before setupWithViewPager ties the tab layout to the
        // pager.
        binding.tabLayout.selectTab(0)
        val viewPager = binding.viewPager
        binding.tabLayout.setupWithViewPager(viewPager)
        // Loading starts before the feed view is placed in the adapter, and the empty view is
        // hidden without waiting for any result.
        liveWallpaperFeed.startLoading()
        val mutableListOf = ArrayList<View>()
        mutableListOf.add(liveWallpaperFeed)
        val pagerAdapter = BannerPagerAdapter(mutableListOf)
        binding.viewPager.adapter = pagerAdapter
        binding.emptyView.visibility = View.GONE
        return binding.root
    }
}
