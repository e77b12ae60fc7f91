/*
 * Writes every gallery ad event to the debug log under the "magic:cam" scope.
 */
package com.app.feature.ad

import app.ad.AdEvent
import app.base.common.lib.log.vlog.VLog

/** Logs the events of the gallery's ad slot. */
object AdLoadCallback : (AdEvent) -> Unit {
    override fun invoke(event: AdEvent) = VLog.scoped("magic:cam").d("gallery ad: $event")
}
