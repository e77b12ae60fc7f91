/* Stand-in for the device-id SDK's service stub: the in-process side of the open-id service. */
package sdk.core.device.identity.oaid.provider.stub

import android.os.Binder
import android.os.Parcel
import oaid.ipc.OpenIdService

abstract class IdServiceStub : Binder(), OpenIdService {
    init {
        attachInterface(this, DESCRIPTOR)
    }

    override fun asBinder() = this

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code != 1) return super.onTransact(code, data, reply, flags)
        data.enforceInterface(DESCRIPTOR)
        reply?.writeNoException()
        reply?.writeString(openId)
        return true
    }

    companion object {
        const val DESCRIPTOR = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService"
    }
}
