package com.mc.cpyr.module_wallpaper.view.popup

import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import cn.zandroidvck.vckctsjoy.R

/** Where the wallpapers come from; the window dimmed behind it is lit again when it goes. */
class WallpaperSourcePopup(activity: FragmentActivity) : PopupWindow(
    activity.layoutInflater.inflate(R.layout.wallpaper_popup_source, null),
    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
) {
    init {
        isOutsideTouchable = true
        setOnDismissListener {
            activity.window.attributes = activity.window.attributes.apply { alpha = 1f }
        }
    }
}
