/*
 * Shows the shape picker screen. It builds the shape list (theme shapes or one default, then the
 * built-in set), pages it through ShapePagerAdapter with dot indicators, and sets the tint, load
 * mode, size and action controls from the shared ThemeConfig. The page adapters and listeners read
 * shapeItems, icons, rows, columns and selectedIndex, so onCreateView must fill them before the
 * pager binds. Changing the load mode writes flags[0] and reloads icon bitmaps on an IO coroutine
 * in the fragment's MainScope, which onDestroy cancels.
 */
package app.shape.picker

import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.launcher.theme.store.ThemePreviewActivity
import app.shape.ShapeKeys
import app.shape.ShapeType
import helpers.NameFormatter
import app.icons.IconItem
import app.theme.ThemeConfig
import app.theme.ShapeUtils
import app.databinding.ShapePickerBinding
import com.model.creative.launcher.ActionClickListener
import com.model.creative.launcher.hide.HideClickListener
import app.actions.ClickListener
import app.controls.ProgressChangeListener
import com.model.creative.launcher.R
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ShapePickerFragment : Fragment(), CoroutineScope, RadioGroup.OnCheckedChangeListener {
    /**
     * Taken from ThemePreviewActivity in onCreateView when still null; most code here uses it with
     * !!, so it must be set once the view is created.
     */
    var themeConfig: ThemeConfig? = null
    lateinit var dm: DisplayMetrics
    lateinit var binding: ShapePickerBinding
    lateinit var adapter: ShapeGridAdapter
    /**
     * Filled from ThemePreviewActivity.previewIcons; LoadBitmapsJob replaces their icons on an IO
     * thread.
     */
    val icons = ArrayList<IconItem>()
    /**
     * Ordered list behind the pager; selectedIndex and the page adapters' offsets are positions in
     * this list.
     */
    val shapeItems = ArrayList<ShapeItem>()
    /**
     * Coroutines launched through this fragment as a CoroutineScope use this scope's context, so
     * cancelling it stops them.
     */
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * rows times columns sets how many shapes fit on one page, here 8.
     */
    val rows = 2

    val columns = 4

    var scale = 1.0f

    /**
     * Position in shapeItems of the shape shown as checked.
     */
    var selectedIndex = 0

    /**
     * Set by ShapePageAdapter when it binds the cell at selectedIndex.
     */
    var selectedButton: CompoundButton? = null

    init {
        ShapePageAdapter(this)
    }

    /**
     * Only whether shapeString is empty matters: an empty string disables the listed controls, and
     * any other text enables them.
     */
    fun setControlsEnabled(shapeString: String) {
        val enabled: Boolean =
            if (shapeString.isNotEmpty()) true else false
        binding.loadModeGroup.isEnabled = enabled
        binding.tintGroup.isEnabled = enabled
        binding.adaptiveButton.isEnabled = enabled
        binding.originalButton.isEnabled = enabled
        binding.tintTitle.isEnabled = enabled
        binding.loadModeOptions.isEnabled = enabled
        binding.loadModeTitle.isEnabled = enabled
        binding.tintOptions.isEnabled = enabled
        binding.optionButton.isEnabled = enabled
        binding.sizeControls.isEnabled = enabled
        binding.sizeTitle.isEnabled = enabled
    }

    fun startBitmapLoading() {
        // Loading runs on Dispatchers.IO. LoadCompletionHandler returns to the UI thread once the job
        // ends, whatever the outcome.
        launch(Dispatchers.IO) { LoadBitmapsJob(this@ShapePickerFragment).invoke() }.invokeOnCompletion(
            LoadCompletionHandler(this)
        )
    }

    /**
     * loadAdaptive sets flags[0] to true and loadOriginal sets it to false; any other id leaves it
     * alone, but bitmaps reload in every case.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.loadAdaptive) {
            themeConfig!!.flags[0] = true
        } else if (checkedId == R.id.loadOriginal) {
            themeConfig!!.flags[0] = false
        }
        startBitmapLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept for ShapePageAdapter, which sizes its cells from widthPixels.
        dm = resources.displayMetrics
    }

    override fun onDestroy() {
        // Loading jobs still running stop with the fragment.
        scope.cancel()
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        var size: Int
        if (themeConfig == null)
            // Assumes the host activity is a ThemePreviewActivity; any other host fails the cast.
            themeConfig = (activity as ThemePreviewActivity).getThemeConfig()
        binding = DataBindingUtil.inflate(inflater, R.layout.shape_picker, container, false)
        binding.topBar.setPadding(
            binding.topBar.paddingLeft,
            ShapeUtils.statusBarHeight(activity),
            binding.topBar.paddingRight,
            binding.topBar.paddingBottom
        )
        // Cleared on each view creation so a recreated view does not repeat icons and shapes.
        icons.clear()
        shapeItems.clear()
        if (ThemePreviewActivity.previewIcons.size > 0) {
            icons.addAll(ThemePreviewActivity.previewIcons)
        }
        // Maps sizeScale to seek bar progress: 1.0 gives 20 and 0.8 gives 0.
        binding.sizeSeekBar.setProgress((themeConfig!!.sizeScale * 100 - 80).toInt())
        val shapeType: ShapeType? = themeConfig!!.shapeType
        adapter = ShapeGridAdapter(this, requireContext())
        binding.previewGrid.adapter = adapter
        binding.previewGrid.layoutManager = adapter.layoutManager
        binding.previewGrid.addItemDecoration(adapter.spacingDecoration)
        // Controls start disabled and are enabled near the end only when a shape type other than
        // NONE is set.
        setControlsEnabled("")
        binding.originalButton.isChecked = true
        // Shapes from the theme come first, then the built-in shapes
        val customShapes = themeConfig!!.shapes!!
        if (customShapes.isNotEmpty()) {
            size = customShapes.size
            for (i in 0 until size) {
                // Theme shapes get numbered labels from 1, and each item keeps its theme entry.
                val label: String = NameFormatter.format(
                    i + 1,
                    "Theme"
                )
                val n = ShapeItem(label, customShapes[i].drawable)
                n.entry = customShapes[i]
                shapeItems.add(n)
            }
        } else {
            // With no theme shapes, one default entry with an empty key takes the first place.
            shapeItems.add(ShapeItem("Default Shape", R.drawable.default_shape, ""))
        }

        // Built-in shapes
        shapeItems.add(ShapeItem(getString(R.string.shape_square), R.drawable.squircle, "square"))
        shapeItems.add(ShapeItem(getString(R.string.shape_circle), R.drawable.circle, "circle"))
        shapeItems.add(ShapeItem(getString(R.string.shape_squircle), R.drawable.oval, "squircle"))
        shapeItems.add(ShapeItem(getString(R.string.shape_round_square), R.drawable.round_square, "round_square"))
        shapeItems.add(ShapeItem(getString(R.string.shape_teardrop), R.drawable.bt6, "teardrop"))
        shapeItems.add(ShapeItem(getString(R.string.shape_hexagon), R.drawable.hexagon, "hexagon"))
        shapeItems.add(ShapeItem(getString(R.string.shape4), R.drawable.shape4, "shape4"))
        shapeItems.add(ShapeItem(getString(R.string.shape_amber), R.drawable.amber, "amber"))
        shapeItems.add(ShapeItem(getString(R.string.shape_stamp), R.drawable.stamp, "stamp"))
        shapeItems.add(ShapeItem(getString(R.string.shape_octagon), R.drawable.octagon, "octagon"))
        shapeItems.add(ShapeItem(getString(R.string.shape_lemon), R.drawable.lemon, "lemon"))
        shapeItems.add(ShapeItem(getString(R.string.shape_hive), R.drawable.hive, "hive"))
        shapeItems.add(ShapeItem(getString(R.string.shape_round_pentagon), R.drawable.round_pentagon, "round_pentagon"))
        shapeItems.add(ShapeItem(getString(R.string.shape_round_rectangle), R.drawable.round_rect, "round_rectangle"))
        shapeItems.add(ShapeItem(getString(R.string.shape_heart), R.drawable.heart, "heart"))
        shapeItems.add(ShapeItem(getString(R.string.shape_star), R.drawable.star, "star"))
        shapeItems.add(ShapeItem(getString(R.string.shape1), R.drawable.shape1, "shape1"))
        shapeItems.add(ShapeItem(getString(R.string.shape2), R.drawable.shape2, "shape2"))
        shapeItems.add(ShapeItem(getString(R.string.shape3), R.drawable.shape3, "shape3"))
        shapeItems.add(ShapeItem(getString(R.string.shape5), R.drawable.shape5, "shape5"))
        shapeItems.add(ShapeItem(getString(R.string.shape6), R.drawable.shape6, "shape6"))
        shapeItems.add(ShapeItem(getString(R.string.shape7), R.drawable.shape7, "shape7"))
        shapeItems.add(ShapeItem(getString(R.string.shape8), R.drawable.shape8, "shape8"))
        shapeItems.add(ShapeItem(getString(R.string.shape9), R.drawable.shape9, "shape9"))
        shapeItems.add(ShapeItem(getString(R.string.shape10), R.drawable.shape10, "shape10"))
        shapeItems.add(ShapeItem(getString(R.string.shape11), R.drawable.shape11, "shape11"))
        shapeItems.add(ShapeItem(getString(R.string.shape12), R.drawable.shape12, "shape12"))
        shapeItems.add(ShapeItem(getString(R.string.shape13), R.drawable.shape13, "shape13"))
        shapeItems.add(ShapeItem(getString(R.string.shape14), R.drawable.shape14, "shape14"))
        shapeItems.add(ShapeItem(getString(R.string.shape15), R.drawable.shape15, "shape15"))

        val currentShape: ShapeType? = themeConfig!!.shapeType
        // A stored positive selectedIndex wins, and a missing or NONE shape also keeps the stored
        // index. Otherwise the shape's key is looked up in shapeItems. If several items share the
        // key the last match wins, and if none matches selectedIndex keeps its current value.
        if (themeConfig!!.selectedIndex > 0 || currentShape == null || currentShape == ShapeType.NONE) {
            selectedIndex = themeConfig!!.selectedIndex
        } else {
            val key = ShapeKeys.toKey(currentShape)
            for (n: ShapeItem in shapeItems) {
                if (n.key == key) this.selectedIndex = shapeItems.indexOf(n)
            }
        }
        binding.shapePager.adapter = ShapePagerAdapter(this)
        // An IntRef lets PageIndicatorListener read the page count computed here; 30 items give 4
        // pages and 4 dots, the same rounding as ShapePagerAdapter.
        val pageCount: Ref.IntRef = Ref.IntRef()
        pageCount.element = shapeItems.size / (columns * rows)
        if (shapeItems.size % (columns * rows) > 0) pageCount.element++
        size = pageCount.element
        for (i in 0 until size) {
            val view = ImageView(activity)
            binding.pageIndicator.addView(view)
            view.setImageResource(R.drawable.ic_dot_selector)
        }
        binding.shapePager.registerOnPageChangeCallback(PageIndicatorListener(pageCount, this))
        // The first matching case picks the tint button, and a tint that matches none of the
        // listed values falls through to tintBlack.
        if (themeConfig!!.useDefault)
            binding.tintGroup.check(R.id.useDefault)
        else if (themeConfig!!.tint == 0)
            binding.tintGroup.check(R.id.tintTransparent)
        else if (themeConfig!!.tint == -1996488705)
            binding.tintGroup.check(R.id.tint10)
        else if (themeConfig!!.tint == Color.WHITE)
            binding.tintGroup.check(R.id.tintWhite)
        else
            binding.tintGroup.check(R.id.tintBlack)
        // Shows the load mode stored in flags[0]. This runs before the group's listener is
        // attached at the next step, so it does not start a bitmap reload; the tint check above
        // likewise comes before its listener.
        if (themeConfig!!.flags[0] == true)
            binding.adaptiveButton.isChecked = true
        else
            binding.originalButton.isChecked = true
        binding.loadModeGroup.setOnCheckedChangeListener(this)
        binding.tintGroup.setOnCheckedChangeListener(ShapeSelectionListener(this))
        binding.optionButton.setOnClickListener(HideClickListener(this, 2))
        binding.backButton.setOnClickListener(ActionClickListener(this, 3))
        binding.applyButton.setOnClickListener(ClickListener(this, 1))
        // shapeType was read before the list was built; the controls are enabled only when a real
        // shape is set.
        if (shapeType != null && shapeType != ShapeType.NONE) {
            setControlsEnabled("hasShape")
        }
        binding.sizeSeekBar.setOnSeekBarChangeListener(ProgressChangeListener(this, 1))
        return binding.root
    }
}
