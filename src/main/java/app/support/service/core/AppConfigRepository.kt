/*
 * Thin access to the online config. refresh asks OnlineConfigManager to reload, and the switch
 * reads the latest config JSON. A config that hasn't loaded yet, or one without the key, counts as
 * off.
 */
package app.support.service.core

import app.kits.core.common.ConfigState
import app.proxy.core.props.online.OnlineConfigManager

/** The app's switches from the online config. */
object AppConfigRepository {
    fun refresh() = OnlineConfigManager.refresh(false)

    /** Whether the earn feature ("ralnotix_open" in the config) is off. */
    fun isRalnotixUnopened() = ConfigState.source.value?.optBoolean("ralnotix_open") != true
}
