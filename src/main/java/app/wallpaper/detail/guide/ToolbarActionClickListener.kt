/*
 * Opens the About page as a fragment added over the activity's content view. It goes on the back
 * stack, so Back removes it.
 */
package app.wallpaper.detail.guide

import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.mc.cpyr.module_wallpaper.view.fragment.WallpaperFragment

/** The toolbar's action: the About page over the home screen. */
class ToolbarActionClickListener(private val fragment: WallpaperFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // If the route doesn't yield a Fragment, the tap does nothing.
        val page = ARouter.getInstance().build("/lib_camera/about").navigation() as? Fragment ?: return
        fragment.requireActivity().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, page).addToBackStack(null).commit()
    }
}
