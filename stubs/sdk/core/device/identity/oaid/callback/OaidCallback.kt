/* Stand-in for the device-id SDK's callback: where a provider reports whether the device has an id, and itself. */
package sdk.core.device.identity.oaid.callback

import sdk.core.device.identity.oaid.provider.OaidProvider

fun interface OaidCallback {
    fun onResult(supported: Boolean, provider: OaidProvider?)
}
