/*
 * Used as a no-argument function that reports an event, shows the detail fragment's guide on the
 * apply action, and marks the wallpaper at the current big-image index so its using guide counts
 * as shown.
 */
package app.wallpaper.detail.guide

import app.kits.core.common.EventTracker as EventReporter
import com.mc.cpyr.lib_camera.entity.WallpaperParamEntity
import com.mc.cpyr.module_wallpaper.databinding.WallpaperFragmentDetailBinding
import com.mc.cpyr.module_wallpaper.view.fragment.WallpaperDetailFragment

/**
 * 指引，执行应用操作
 */
class WallpaperUsingAction(private val fragment: WallpaperDetailFragment) :
    () -> Unit {
    override fun invoke() {
        EventReporter.onEvent("Z_wallpaper_using_show")
        val binding = fragment.getBinding() as WallpaperFragmentDetailBinding
        binding.guideView.showGuide("应用")

        (fragment.wallpaperList[fragment.bigImageIndex] as WallpaperParamEntity).usingGuideShown = true
    }
}
