package app.core.common.service.audit

import app.kits.core.common.ConfigState

/** Stand-in for the ad SDK's review (audit) switch: the online config's "ad_audit_switch", off unless it says true. */
object AuditSwitch {
    @JvmStatic
    fun isAuditMode() = ConfigState.source.value?.optBoolean("ad_audit_switch") == true

    @JvmStatic
    fun isAdAuditOpen() = isAuditMode()

    @JvmStatic
    fun isOpen() = isAuditMode()

    @JvmStatic
    fun shouldHideEntry() = isAuditMode()

    @JvmStatic
    fun isRedCountHidden() = isAuditMode()
}
