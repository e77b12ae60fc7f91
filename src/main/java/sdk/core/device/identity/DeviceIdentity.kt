/*
 * Asks for the OAID each time request is called. request picks a provider by the device maker and
 * runs its request on the shared background executor; onResult then stores the id and releases the
 * provider. Makers not listed get no request, so oaid keeps its start value.
 */
package sdk.core.device.identity

import android.content.Context
import android.os.Build
import app.thread.ThreadManager
import oaid.ipc.OaidClient
import sdk.core.device.identity.oaid.callback.OaidCallback
import sdk.core.device.identity.oaid.provider.OaidProvider
import sdk.core.device.identity.oaid.provider.vivo.VivoOaidProvider

/** The device's advertising id (OAID): asked at start from the provider of the device's maker, off the main thread (a bind waits up to 2 s). */
object DeviceIdentity : OaidCallback {
    @Volatile
    @JvmStatic
    var oaid = ""
        private set

    @JvmStatic
    fun request(context: Context) {
        // uppercase makes the match ignore case, so a maker string in lower or mixed case still
        // meets the upper-case names.
        val provider: OaidProvider = when (Build.MANUFACTURER.uppercase()) {
            "HUAWEI", "HONOR" -> OaidClient(context, null)
            "VIVO" -> VivoOaidProvider(context)
            else -> return
        }
        ThreadManager.InstanceHolder.instance.backgroundExecutor.execute { provider.requestOaid(this) }
    }

    override fun onResult(supported: Boolean, provider: OaidProvider?) {
        if (supported && provider != null) oaid = provider.getOaid()
        // Released whether or not an id came back.
        provider?.release()
    }
}
