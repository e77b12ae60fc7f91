/*
 * Calls the remote id service over a raw binder transaction and reads its string reply.
 */
package oaid.ipc;

import android.os.IBinder;
import android.os.Parcel;

public final class OpenIdProxy implements OpenIdService {

    public IBinder remote;

    public OpenIdProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final String getOpenId() {
        String str = "";
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            this.remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            // A remote exception is rethrown by readException and caught below, leaving the empty
            // default as the result.
            reply.readException();
            str = reply.readString();
        } catch (Throwable unused) {
        }
        reply.recycle();
        data.recycle();
        return str;
    }
}
