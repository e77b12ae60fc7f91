/*
 * Wires the camera home fragment's views: the header fading with the app bar, the back and More
 * actions, the countdown text and the tab pages. FenriZaItemObserver turns each loaded tab list
 * into pager pages and tab titles, and writes the shown page into the view model's selectState.
 * FenriZaStateObserver takes each selectState value, stores it in the fragment as selectedIndex
 * and has the view model look up that tab's key.
 */
package com.magic.camera.ui.home.component

import android.os.CountDownTimer
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.magic.tab.MagicTabFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.magic.camera.core.viewmodel.MagicTab
import com.mc.cpyr.module_magic_camera.view.fragment.FenriZaFragment

/** Fades the header out as the app bar scrolls away. */
class AppBarOffsetListener(private val fragment: FenriZaFragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // totalScrollRange is zero when the app bar cannot scroll, and this guard keeps it from
        // being a divisor.
        if (appBarLayout.totalScrollRange > 0) {
            // verticalOffset runs from 0 down to minus the range: with a range of 200 and an
            // offset of -50 the alpha is 0.75, and it reaches 0 fully collapsed.
            fragment.viewBinding.llInclude.alpha = 1f + verticalOffset.toFloat() / appBarLayout.totalScrollRange
        }
    }
}

/** The header's back button: back, as the system key. */
class FenriZaClickListener(private val fragment: FenriZaFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Does nothing once the fragment has no activity.
        fragment.activity?.onBackPressed()
    }
}

/** "More": the change-background screen. */
object MoreClickAction : (View) -> Unit {
    override fun invoke(view: View) {
        ARouter.getInstance().build("/change/background/main").navigation(view.context)
    }
}

/** Shows the time left as hh:mm:ss, every interval, until it runs out. */
class FenriZaCountDown(private val fragment: FenriZaFragment, total: Long, millisInFuture: Long, interval: Long) :
    CountDownTimer(millisInFuture, interval) {
    override fun onTick(millisUntilFinished: Long) {
        // Whole seconds, rounded down: 3,725,900 ms is 3725 s and shows as 01:02:05.
        val seconds = millisUntilFinished / 1000
        fragment.viewBinding.fenriZaRedCount.fenriZaRedTime.text =
            String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    /**
     * Shows 00:00:00 at the end, whatever the last tick showed.
     */
    override fun onFinish() = onTick(0)
}

/** The loaded tabs: one MagicTabFragment page each, in the pager under the tab strip. */
class FenriZaItemObserver(private val fragment: FenriZaFragment) : Observer<List<MagicTab>> {
    override fun onChanged(tabs: List<MagicTab>) {
        val pages = fragment.getItemList()
        // The fragment's page list is rebuilt from scratch on every new tab list, and the adapter
        // below reads that same list.
        pages.clear()
        // Each page is given its tab's key under MAGIC_CAMERA_TAB_FRAGMENT.
        tabs.mapTo(pages) { MagicTabFragment().apply { arguments = bundleOf("MAGIC_CAMERA_TAB_FRAGMENT" to it.key) } }
        val pager = fragment.viewBinding.fenriZaPager
        fragment.pagerAdapter = object : FragmentStateAdapter(fragment) {
            override fun getItemCount() = pages.size
            override fun createFragment(position: Int): Fragment = pages[position]
        }
        pager.adapter = fragment.pagerAdapter
        // Tab i takes the name of tabs[i], so the strip and the pages follow one order.
        TabLayoutMediator(fragment.viewBinding.fenriZaTab, pager) { tab, position -> tab.text = tabs[position].name }.attach()
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                fragment.viewModel.selectState.value = position
            }
        })
        // Restores the remembered tab without animation, then writes the pager's actual item back,
        // since ViewPager2 clamps an index past the new list: index 5 with three tabs becomes 2.
        pager.setCurrentItem(fragment.selectedIndex, false)
        fragment.viewModel.selectState.value = pager.currentItem
    }
}

/** The selected tab: remembered by the home, and shown by the page with its key. */
class FenriZaStateObserver(private val fragment: FenriZaFragment) : Observer<Int> {
    override fun onChanged(index: Int) {
        // The index is kept first, so it is already stored when the key lookup runs.
        fragment.selectedIndex = index
        fragment.viewModel.selectTab(index)
    }
}
