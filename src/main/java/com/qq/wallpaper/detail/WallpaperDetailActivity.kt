/*
 * Shows the wallpaper preview screen. initData reads a start index and a parcelable image list
 * from the launch intent. initView makes the window draw behind the status bar, then looks up a
 * fragment by route, passes it both values under the same keys, and adds it over the content view.
 * initView forwards whatever the fields hold, so initData must have run first for real data to
 * reach the fragment.
 */
package com.qq.wallpaper.detail

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.app.data.local.prefs.AppPrefs
import app.ui.core.base.page.BaseActivity
import app.kits.core.common.EventTracker

@Route(path = "/wallpaper/detail/main")
class WallpaperDetailActivity : BaseActivity() {
    /**
     * Set by initData; stays 0 when the extra is absent.
     */
    @JvmField
    var imageIndex: Int = 0

    @JvmField
    var imageList: List<Any> = ArrayList()

    override fun initView() {
        val window = window
        window.statusBarColor = 0
        // Lay content out behind a transparent status bar (LAYOUT_STABLE | LAYOUT_FULLSCREEN)
        window.decorView.systemUiVisibility = 1280
        if (Build.VERSION.SDK_INT >= 28) {
            val attributes = window.attributes
            attributes.layoutInDisplayCutoutMode = 1
            window.attributes = attributes
        }
        // Full-screen layout with dark status bar icons (LIGHT_STATUS_BAR | LAYOUT_FULLSCREEN)
        getWindow().decorView.systemUiVisibility = 9216
        EventTracker.onEvent("Z_wallpaper_preview_page_show")
        val navigation = ARouter.getInstance().build("/wallpaper/detail")
            .withInt("wp_image_index", imageIndex)
            .withParcelableArrayList("wp_image_show_list", imageList as ArrayList<out Parcelable>)
            .navigation()
        // Only a Fragment result is added; any other route result leaves the screen empty.
        val fragment = navigation as? Fragment
        if (fragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setTransition(4099)
            transaction.add(android.R.id.content, fragment, fragment.javaClass.simpleName)
            transaction.commit()
        }
    }

    override fun initData(bundle: Bundle?) {
        val extras = intent.extras
        // Throws when the intent has no extras at all.
        imageIndex = extras?.getInt("wp_image_index")!!
        imageList = extras!!.getParcelableArrayList<Parcelable>("wp_image_show_list")!!
        AppPrefs.getInstance().kv.putBoolean("show_home_ad_status", true)
    }
}
