/*
 * Wires one category page. WallpaperDataObserver picks the page's key out of the whole catalogue
 * into the page's view model, WallpaperListObserver feeds that list to the grid adapter, and
 * showWallpaperGuide waits for the first non-empty list.
 */
package app.wallpaper.detail.guide

import androidx.lifecycle.Observer
import app.wallpaper.databinding.WallpaperFragmentTabBinding
import com.mc.cpyr.lib_camera.entity.WallpaperParamEntity

/** Hands this page's category out of the catalogue to the page's list. */
class WallpaperDataObserver(private val fragment: WallpaperTabFragment, private val key: String) :
    Observer<Map<String, List<WallpaperParamEntity>>> {
    override fun onChanged(value: Map<String, List<WallpaperParamEntity>>) {
        // A key missing from the catalogue yields an empty list, which clears the grid rather than
        // keeping old items.
        fragment.tabViewModel.wallpaperList.value = ArrayList<Any>(value[key].orEmpty())
    }
}

/** Shows the page's list in its grid. */
class WallpaperListObserver(private val fragment: WallpaperTabFragment) : Observer<List<Any>> {
    override fun onChanged(value: List<Any>) = fragment.adapter.updateItems(value)
}

/**
 * Throws ClassCastException if the page's binding is of another type.
 */
val WallpaperTabFragment.binding: WallpaperFragmentTabBinding
    get() = getBinding() as WallpaperFragmentTabBinding

/** Runs the first-run guide once the page's grid has its wallpapers. */
fun showWallpaperGuide(fragment: WallpaperTabFragment) {
    val list = fragment.tabViewModel.wallpaperList
    list.observe(fragment, object : Observer<List<Any>> {
        override fun onChanged(value: List<Any>) {
            // Empty lists are ignored, so the guide waits for real items.
            if (value.isEmpty()) return
            // Removed before launching, so later list updates never start the guide again.
            list.removeObserver(this)
            GuideOverlayLauncher(fragment).run()
        }
    })
}
