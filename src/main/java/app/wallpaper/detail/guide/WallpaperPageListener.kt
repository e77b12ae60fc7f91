/*
 * Handles paging callbacks from the wallpaper detail screen and keeps the fragment's
 * bigImageIndex, playback, title and unlock button in line with the current page. onInitComplete,
 * when the current item is a WallpaperParamEntity, waits for the next layout of imageRecycleView,
 * then scrolls to bigImageIndex and starts playback there. onPageSelected stores the new index
 * first. It then either shows the unlock button and plays the page, or hides the button and pauses
 * the player for other item types. onPageRelease only logs.
 */
package app.wallpaper.detail.guide

import android.view.View
import android.view.ViewTreeObserver
import app.base.common.lib.log.vlog.VLog
import com.mc.cpyr.lib_camera.entity.WallpaperParamEntity
import com.mc.cpyr.module_wallpaper.view.widget.OnViewPagerListener as WallpaperPageCallback
import com.mc.cpyr.module_wallpaper.view.fragment.WallpaperDetailFragment

class WallpaperPageListener(val detailFragment: WallpaperDetailFragment) :
    WallpaperPageCallback {
    override fun onInitComplete() {
        VLog.scoped("magic:cam").log("onInitComplete")
        // Indexing throws if bigImageIndex is outside wallpaperList. Items of other types get no
        // initial scroll or playback.
        if (detailFragment.wallpaperList[detailFragment.bigImageIndex] is WallpaperParamEntity) {
            detailFragment.binding.imageRecycleView.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {

                    override fun onGlobalLayout() {
                        // Runs inside the layout callback so the list has laid out its items
                        // before it scrolls and playback starts at the same index.
                        detailFragment.binding.imageRecycleView.scrollToPosition(detailFragment.bigImageIndex) // 滚动到对应的位置
                        VLog.scoped("magic:cam").log("recycle滚动到 ${detailFragment.bigImageIndex}")

                        WallpaperDetailFragment.startPlayAt(
                            detailFragment, detailFragment.bigImageIndex
                        )
                        // 移除监听器，避免重复调用
                        detailFragment.binding.imageRecycleView.viewTreeObserver.removeOnGlobalLayoutListener(
                            this
                        )
                    }
                })
        }

    }

    override fun onPageSelected(position: Int, isSystemInvoke: Boolean) {
        VLog.scoped("magic:cam").log("onPageSelected = $position")
        // Stored before the type check, so later reads of bigImageIndex see the selected page
        // whichever branch runs.
        detailFragment.bigImageIndex = position

        if (detailFragment.wallpaperList[position] is WallpaperParamEntity) {
            // VISIBLE pairs with the INVISIBLE set for other item types; INVISIBLE keeps the
            // button's layout space, so the page's layout does not shift.
            detailFragment.binding.btnAdUnlock.visibility = View.VISIBLE
            WallpaperDetailFragment.startPlayAt(detailFragment, position)
            detailFragment.binding.title.text =
                (detailFragment.wallpaperList[position] as WallpaperParamEntity).title

            // Unlocked entries get a fixed label; locked ones leave the text to
            // updateUnlockButtonText.
            if ((detailFragment.wallpaperList[position] as WallpaperParamEntity).isUnlocked) {
                detailFragment.binding.btnAdUnlock.setDefaultContent("应用")
            } else {
                detailFragment.updateUnlockButtonText()
            }
        } else {
            detailFragment.binding.btnAdUnlock.visibility = View.INVISIBLE
            detailFragment.getPlayerController().pause()
        }
    }

    /**
     * Neither ifPlaying nor position changes any state here; both are only logged.
     */
    override fun onPageRelease(ifPlaying: Boolean, position: Int) {
        VLog.scoped("magic:cam").log("onPageRelease = $position")
    }

}
