package com.mc.cpyr.module_wallpaper.view.widget

/** The pages of a ViewPagerLayoutManager: the first one laid out, one settled on, one left. */
interface OnViewPagerListener {
    fun onInitComplete()
    fun onPageRelease(isNext: Boolean, position: Int)
    fun onPageSelected(position: Int, isBottom: Boolean)
}
