/*
 * Turns LiveData changes into TabsManager calls: app-state and config changes refresh the tabs,
 * page changes rebuild them, and a new tab list is shown directly.
 */
package app.kits.core.tab.host

import androidx.lifecycle.Observer
import app.kits.core.tab.host.item.TabItemParams
import com.tz.gg.kits.newtab.TabsManager

/** The app state changed: the tabs are built again. */
class GlobalTabsObserver<T>(private val manager: TabsManager) : Observer<T> {
    override fun onChanged(value: T) = manager.refresh()
}

/** The online config changed: the tabs are built again. */
class ConfigTabsObserver<T>(private val manager: TabsManager) : Observer<T> {
    override fun onChanged(value: T) = manager.refresh()
}

class PageTabsObserver<T>(private val manager: TabsManager) : Observer<T> {
    override fun onChanged(value: T) = manager.rebuild()
}

class TabListObserver<T>(private val manager: TabsManager) : Observer<T> {
    /**
     * The value must be a List; its elements are not checked here, and any other type throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: T) = manager.show(value as List<TabItemParams>)
}
