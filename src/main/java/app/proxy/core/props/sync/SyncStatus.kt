/*
 * Counts as synced once anything has set ConfigState.source, whatever its content.
 */
package app.proxy.core.props.sync

import app.kits.core.common.ConfigState

/** Whether the online config has been fetched. */
object SyncStatus {
    @JvmStatic
    fun isSynced(): Boolean = ConfigState.source.value != null
}
