/*
 * Picks up to ten random cached wallpapers sharing a tag with the fragment's wallpaper and appends
 * them to its items.
 */
package app.shape.picker

import bean.WallpaperBean
import kotlin.jvm.internal.Ref

class TagMatchCollector(
    private val allItems: Ref.ObjectRef<Iterable<WallpaperBean>>,
    private val fragment: WallpaperDetailFragment,
) {
    fun collect(): Boolean {
        val relevantWallpapers = allItems.element.filter { candidate ->
            fragment.wallpaperData.tags.any { candidate.tags.contains(it) }
        }
        // 25 matches add 10 random ones; 4 add all 4; none returns false.
        return fragment.items.addAll(relevantWallpapers.shuffled().subList(0, 10.coerceAtMost(relevantWallpapers.size)))
    }
}
