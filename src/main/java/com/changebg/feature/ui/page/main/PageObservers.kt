/*
 * Observers and a click action for the change-background page. ListDataObserver rebuilds the pager
 * with one tab fragment per category, StateDataObserver shows the error layout after a failed
 * load, and RefreshClickAction reloads once the network is back.
 */
package com.changebg.feature.ui.page.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import app.changebg.tab.BackgroundTabFragment
import com.changebg.feature.viewmodel.main.BgCategory
import com.changebg.feature.viewmodel.main.LoadState
import com.qq.changebg.main.BackgroundChangeActivity

/** One BackgroundTabFragment per category, as the pages of the page's tabs. */
class ListDataObserver<T : List<BgCategory>>(private val activity: BackgroundChangeActivity) : Observer<T> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: T) {
        val fragments = activity.fragments.value as MutableList<BackgroundTabFragment>
        // Old pages leave the fragment manager at once, before the list changes; otherwise
        // FragmentPagerAdapter would find them by tag and reuse them instead of calling getItem.
        activity.supportFragmentManager.beginTransaction().apply { fragments.forEach { remove(it) } }.commitNow()
        fragments.clear()
        // Each page gets its category key as the "TAB_FRAGMENT" argument.
        value.mapTo(fragments) { category ->
            BackgroundTabFragment().apply { arguments = Bundle().apply { putString("TAB_FRAGMENT", category.key) } }
        }
        // Only the visible page reaches RESUMED. Page titles come from the category names, and
        // setupWithViewPager turns them into tabs.
        activity.binding.viewPager.adapter = object :
            FragmentPagerAdapter(activity.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = fragments.size
            override fun getItem(position: Int) = fragments[position]
            override fun getPageTitle(position: Int) = value[position].name
        }
        activity.binding.tabLayout.setupWithViewPager(activity.binding.viewPager)
    }
}

/** A failed load shows the error layout with its refresh button. */
class StateDataObserver<T : LoadState>(private val activity: BackgroundChangeActivity) : Observer<T> {
    override fun onChanged(value: T) {
        // Any other state leaves the error layout's visibility as it is.
        if (value == LoadState.ERROR) activity.binding.llNetError.visibility = View.VISIBLE
    }
}

/** The refresh button: when the network is back, loads the categories again. */
class RefreshClickAction(private val activity: BackgroundChangeActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        if (activity.updateNetworkState()) activity.getViewModel().load()
    }
}
