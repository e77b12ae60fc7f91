package com.platform.sdk.core.config

import app.kits.core.common.ConfigState

/** The online config's switch that hides the floating red-packet entry. */
object RedCountHelper {
    fun isRedCountHidden() = ConfigState.source.value?.optBoolean("red_count_hidden") == true
}
