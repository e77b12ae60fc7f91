/* Stand-in for the device-id SDK's provider and service-listener interfaces. */
package sdk.core.device.identity.oaid.provider

import android.os.IInterface
import sdk.core.device.identity.oaid.callback.OaidCallback

interface OaidProvider {
    fun isLimited(): Boolean

    fun isSupported(): Boolean

    fun release()

    fun getOaid(): String

    fun requestOaid(oaidCallback: OaidCallback?)
}

interface ServiceListener : IInterface {
    fun onServiceBound(service: IInterface?)

    fun cancel()
}
