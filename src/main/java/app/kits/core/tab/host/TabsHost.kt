/*
 * Lets TabsManager reach the screen's TabLayout and ViewPager, ask it for tab items (video, news,
 * an optional header and footer, and a final list built from the valid ones), and report tab
 * clicks and page readiness.
 */
package app.kits.core.tab.host

import androidx.viewpager.widget.ViewPager
import app.kits.core.tab.host.item.TabItemParams
import com.google.android.material.tabs.TabLayout

/** The screen that shows the tabs TabsManager builds. */
interface TabsHost {
    fun getTabLayout(): TabLayout
    fun getViewPager(): ViewPager
    fun buildTabItems(validList: List<TabItemParams>): List<TabItemParams>
    fun createVideoTab(): TabItemParams
    fun createNewsTab(): TabItemParams
    fun getHeaderTab(): TabItemParams?
    fun getFooterTab(): TabItemParams?
    fun onTabClick(position: Int, item: TabItemParams?)
    fun onPageReady()
}
