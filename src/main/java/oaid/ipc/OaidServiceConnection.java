/*
 * Receives the bind result, stores a usable service on the shared connector and releases its latch
 * so the waiting request can read it; a disconnect clears the stored service again.
 */
package oaid.ipc;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import java.util.concurrent.CountDownLatch;

import sdk.core.device.identity.oaid.provider.stub.IdServiceStub;

public final class OaidServiceConnection implements ServiceConnection {

    public OaidConnector connector;

    public OaidServiceConnection(OaidConnector oaidConnector) {
        this.connector = oaidConnector;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
            if (iBinder == null) {
                this.connector.service = null;
            } else {
                // Use the local implementation when in-process, otherwise a remote proxy
                IInterface queryLocalInterface = iBinder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                // A missing local interface, or one that is not an IdServiceStub, leads to a proxy
                // wrapped around the raw binder.
                if (queryLocalInterface == null || !(queryLocalInterface instanceof IdServiceStub)) {
                    this.connector.service = new OpenIdProxy(iBinder);
                } else {
                    this.connector.service = (OpenIdService) queryLocalInterface;
                }
            }
            // Counted down for null and non-null binders alike, so the waiting request wakes
            // either way and then checks the service for null.
            CountDownLatch countDownLatch = this.connector.latch;
            if (countDownLatch != null) {
                countDownLatch.countDown();
            }
        } catch (Throwable unused) {
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        this.connector.service = null;
    }
}
