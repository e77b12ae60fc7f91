/*
 * Observers that apply the wallpaper catalogue to the home fragment. TabDataObserver rebuilds the
 * pager, the tabs and their styling each time the category list changes, and PageDataObserver
 * moves the pager to the posted page. Both read the fragment's binding as
 * WallpaperFragmentMainBinding.
 */
package app.wallpaper.detail.guide

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import app.wallpaper.databinding.WallpaperFragmentMainBinding
import app.wallpaper.viewmodel.WallpaperCategory
import com.google.android.material.tabs.TabLayout
import com.mc.cpyr.module_wallpaper.view.fragment.WallpaperFragment

/** Fills the category tabs and the pager with one WallpaperTabFragment per category. */
class TabDataObserver<T : List<WallpaperCategory>>(private val fragment: WallpaperFragment) : Observer<T> {
    /**
     * A single instance for this observer's lifetime. Because it is removed before being added
     * again, repeated changes never register it twice.
     */
    private val styleListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) = fragment.updateTabStyle(tab, true)
        override fun onTabUnselected(tab: TabLayout.Tab) = fragment.updateTabStyle(tab, false)
        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    override fun onChanged(value: T) {
        val binding = fragment.binding as WallpaperFragmentMainBinding
        val tabList = fragment.getTabList()
        // Cleared and refilled, so pages from an earlier category list are dropped.
        tabList.clear()
        value.forEach { category ->
            tabList.add(WallpaperTabFragment().apply { arguments = Bundle().apply { putString("WALLPAPER_TAB_FRAGMENT", category.key) } })
        }
        // The adapter reads this snapshot, so later edits to the fragment's list don't change this
        // adapter's pages.
        val pages = ArrayList(tabList)
        binding.wallpaperViewPager.adapter = object : FragmentPagerAdapter(fragment.childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = pages.size
            override fun getItem(position: Int): Fragment = pages[position]
            // Titles come from the observed list, which has the same order and size as pages.
            override fun getPageTitle(position: Int) = value[position].name
        }
        val tabs = binding.wallpaperTab
        // setupWithViewPager recreates the tabs from the adapter's titles, so styling must come
        // after it.
        tabs.setupWithViewPager(binding.wallpaperViewPager)
        tabs.removeOnTabSelectedListener(styleListener)
        tabs.addOnTabSelectedListener(styleListener)
        // Styles every tab once now, since the listener fires only on later selection changes.
        for (i in 0 until tabs.tabCount) {
            fragment.updateTabStyle(tabs.getTabAt(i), i == tabs.selectedTabPosition)
        }
        // Hides the error view and shows the tabs and pager, undoing the view left by an earlier
        // failed load.
        binding.llNetError.visibility = View.GONE
        tabs.visibility = View.VISIBLE
        binding.wallpaperViewPager.visibility = View.VISIBLE
    }
}

/** Shows the page the catalogue asks for. */
class PageDataObserver<T : Int>(private val fragment: WallpaperFragment) : Observer<T> {
    override fun onChanged(value: T) {
        (fragment.binding as WallpaperFragmentMainBinding).wallpaperViewPager.currentItem = value
    }
}
