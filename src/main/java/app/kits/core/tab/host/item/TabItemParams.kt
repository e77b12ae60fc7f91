/*
 * Describes one bottom tab by id, icon, title, optional routed page, badge and dot, and holds
 * mutable, process-wide text styling that every tab item view shares.
 */
package app.kits.core.tab.host.item

import app.kits.core.tab.route.RoutePage

/** One bottom tab: its key, icon, title and page (null: the tab host supplies it by id). */
class TabItemParams(
    @JvmField val id: String,
    @JvmField val imageResId: Int,
    @JvmField val title: String,
    @JvmField val page: RoutePage?,
    @JvmField val badge: Any?,
    @JvmField val dot: Boolean,
)

/** Text size (sp, negative: the layout's) and colour (0: the layout's) of every tab item view. */
object TabDimens {
    @JvmField
    var textColorRes = 0

    @JvmField
    var textSize = -1f
}
