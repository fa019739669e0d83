/*
 * Shows one wallpaper's details above a two-column grid of related wallpapers. onCreateView reads
 * the wallpaper from the arguments, sets up the header, like icon and grid, then collects tag
 * matches on an IO coroutine; when that job completes, a completion callback launches
 * reloadWallpapers on the main dispatcher. The fragment is its own coroutine scope through a
 * MainScope, and items is filled by the background collector and shown by the adapter.
 */
package app.shape.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import bean.WallpaperBean
import app.themestore.databinding.WallpaperDetailBinding
import app.ui.ClickListener
import app.ui.SpacingDecoration
import com.launcher.theme.store.view.CustomRecyclerView
import com.model.creative.launcher.R
import com.model.creative.widget.flip.LayoutIdMapHelper
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import wallpaper.WallpaperFileUtils

class WallpaperDetailFragment : Fragment(), CoroutineScope {
    /**
     * Coroutines launched through this fragment, including the tag collection, run in this scope's
     * context.
     */
    val jobContext = kotlinx.coroutines.MainScope()
    override val coroutineContext: CoroutineContext
        get() = jobContext.coroutineContext
    lateinit var binding: WallpaperDetailBinding
    lateinit var wallpaperData: WallpaperBean
    val spacingDecoration = SpacingDecoration()
    val gridLayout = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    val adapter = RelatedWallpaperAdapter(this)
    val items = ArrayList<WallpaperBean?>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireArguments throws when the fragment has no arguments, and the cast fails when
        // wallpaper_data is absent.
        wallpaperData =
            requireArguments().getSerializable("wallpaper_data") as WallpaperBean
        binding = WallpaperDetailBinding.inflate(inflater, container, false)
        // items belongs to the fragment object, so it is cleared to keep matches from piling up
        // when the view is recreated.
        items.clear()
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = gridLayout
        binding.recycler.addItemDecoration(spacingDecoration)
        // WallpaperDetailHeadBehavior forwards the grid's scrolls here: the header moves with them, up to its height.
        val header = binding.nameText.parent as View
        (binding.recycler as CustomRecyclerView).scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Example: header height 200, translation -150 and dy 80 give -230, clamped to
                // -200; from there dy -40 gives -160.
                header.translationY = (header.translationY - dy).coerceIn(-header.height.toFloat(), 0f)
            }
        }
        // The favourite state is read from storage on each view creation and picks the red or grey
        // like icon.
        wallpaperData.favorite = WallpaperFileUtils.isFavorite(context, wallpaperData.name)
        val i = if (wallpaperData.favorite) R.drawable.ic_button_like_red else R.drawable.ic_button_like_grey
        binding.likeIcon.setImageResource(i)
        binding.likeIcon.setOnClickListener(ClickListener(this, 2))
        binding.countText.text = wallpaperData.likeCount.toString()
        binding.nameText.text = wallpaperData.name
        val relevantWallpapers = Ref.ObjectRef<Iterable<WallpaperBean>>()
        // The ObjectRef holds a copy of the cached list, so the background filter does not iterate
        // WallpaperFileUtils.cachedFiles itself.
        relevantWallpapers.element = ArrayList(WallpaperFileUtils.cachedFiles)
        LayoutIdMapHelper.checkTags(wallpaperData.tags)
        async(Dispatchers.IO){
            TagMatchCollector(relevantWallpapers,this@WallpaperDetailFragment).collect()
        }.invokeOnCompletion(CompletionCallback(this, 0))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


}
