/*
 * Holds the state of one bind attempt: the context to bind with, the connection that stores the
 * service and releases the latch, and the listener that notifyResult forwards the outcome to.
 */
package oaid.ipc;

import android.content.Context;
import android.content.ServiceConnection;

import java.util.concurrent.CountDownLatch;

import sdk.core.device.identity.oaid.provider.ServiceListener;

public final class OaidConnector {

    public Context context;

    public ServiceConnection connection = new OaidServiceConnection(this);

    public ServiceListener listener;

    public OpenIdService service = null;

    public long bindStartTime = 0;

    public boolean bound = false;

    /**
     * Count of one, so after its first release any later await on this connector returns at once.
     */
    public CountDownLatch latch = new CountDownLatch(1);

    public OaidConnector(Context context) {
        this.context = context;
    }

    public final void notifyResult(boolean success) {
        try {
            if (success) {
                this.listener.onServiceBound(this.service);
            } else {
                this.listener.cancel();
            }
        } catch (Throwable unused) {
        }
    }
}
