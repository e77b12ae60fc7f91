/* Stand-in for the device-id SDK's fallback: the provider of a device with no id. */
package sdk.core.device.identity.fallback.impl

import sdk.core.device.identity.oaid.callback.OaidCallback
import sdk.core.device.identity.oaid.provider.OaidProvider

class FallbackCallback : OaidProvider {
    override fun isLimited() = false

    override fun isSupported() = false

    override fun release() {}

    override fun getOaid() = ""

    override fun requestOaid(oaidCallback: OaidCallback?) {
        oaidCallback?.onResult(false, this)
    }
}
