/*
 * Tap handler that opens the H5 play page through ARouter. If the route doesn't resolve to an
 * H5Play, the tap does nothing.
 */
package app.wallpaper.detail.guide

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.mc.cpyr.module_wallpaper.view.fragment.WallpaperFragment
import com.tz.gg.pipe.h5.H5Play

/** The floating red-packet entry of the wallpaper home: the H5 play page. */
class BzHbClickAction(private val fragment: WallpaperFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // Ignores taps while the fragment is detached, since requireContext would throw then.
        if (fragment.activity == null) return
        (ARouter.getInstance().build("/h5/play").navigation() as? H5Play)?.start(fragment.requireContext())
    }
}
