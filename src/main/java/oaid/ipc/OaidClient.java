package oaid.ipc;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import sdk.core.device.identity.oaid.callback.OaidCallback;
import sdk.core.device.identity.oaid.provider.OaidProvider;
import sdk.core.device.identity.oaid.provider.ServiceListener;

/**
 * Looks for the id first in global settings, then by binding a system service; results go to the
 * callback given to requestOaid, else to the one given at construction.
 */
public final class OaidClient implements OaidProvider, ServiceListener {

    public Context context;

    public OaidCallback callback;

    public OaidConnector connector;

    public String oaid = "";

    public boolean supported = false;

    public OaidClient(Context context, OaidCallback oaidCallback) {
        this.context = context;
        this.callback = oaidCallback;
        this.connector = new OaidConnector(context);
    }

    @Override
    public final IBinder asBinder() {
        return null;
    }

    @Override
    public final boolean isLimited() {
        return false;
    }

    @Override
    public final void release() {
        // Unbinds the connection that requestOaid bound through the connector, if it bound one.
        OaidConnector oaidConnector = this.connector;
        if (oaidConnector != null) {
            ServiceConnection serviceConnection = oaidConnector.connection;
            if (serviceConnection != null && oaidConnector.bound) {
                oaidConnector.bound = false;
                Context context = oaidConnector.context;
                if (context != null) {
                    context.unbindService(serviceConnection);
                }
            }
        }
    }

    @Override
    public final void cancel() {
        // Reports failure with this client as the provider, unlike the empty-id path below, which
        // passes null.
        OaidCallback callback = this.callback;
        if (callback != null) {
            callback.onResult(false, this);
        }
    }

    @Override
    public final String getOaid() {
        return this.oaid;
    }

    @Override
    public final boolean isSupported() {
        return this.supported;
    }

    @Override
    public final void onServiceBound(IInterface iInterface) {
        try {
            OpenIdService openIdService = (OpenIdService) iInterface;
            String openId = openIdService.getOpenId();
            // A non-empty id equal to the one already held raises no second callback. For example,
            // when a second request gets "x" from the service again, the callback fires only
            // once. An empty id while one is held raises none either.
            if (TextUtils.isEmpty(openId) ? TextUtils.isEmpty(this.oaid) : !openId.equals(this.oaid)) {
                this.oaid = openIdService.getOpenId();
                if (!TextUtils.isEmpty(this.oaid)) {
                    this.supported = true;
                    OaidCallback callback = this.callback;
                    if (callback != null) {
                        callback.onResult(true, this);
                    }
                } else {
                    OaidCallback callback = this.callback;
                    if (callback != null) {
                        callback.onResult(false, null);
                    }
                }
            }
        } catch (Throwable unused) {
        }
    }

    @Override
    public final void requestOaid(OaidCallback oaidCallback) {
        if (oaidCallback != null) {
            this.callback = oaidCallback;
        }
        // Newer systems may expose the id directly in global settings
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // A non-empty setting reports success and skips the bind below.
                String string = Settings.Global.getString(this.context.getContentResolver(), "pps_oaid");
                if (!TextUtils.isEmpty(string)) {
                    this.oaid = string;
                    this.supported = true;
                    OaidCallback callback = this.callback;
                    if (callback != null) {
                        callback.onResult(true, this);
                    }
                    return;
                }
            } catch (Throwable unused) {
            }
        }
        OaidConnector oaidConnector = this.connector;
        Objects.requireNonNull(oaidConnector);
        long currentTimeMillis = System.currentTimeMillis();
        try {
            oaidConnector.listener = this;
            // This throws when the package is not installed, which reports failure through the
            // catch without binding.
            oaidConnector.context.getPackageManager().getPackageInfo("com.huawei.hwid", 0);
            Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
            intent.setPackage("com.huawei.hwid");
            oaidConnector.bindStartTime = System.currentTimeMillis();
            if (oaidConnector.bound = oaidConnector.context.bindService(intent, oaidConnector.connection, Context.BIND_AUTO_CREATE)) {
                // Wait for the service connection to deliver the binder
                oaidConnector.latch.await(2000, TimeUnit.MILLISECONDS);
                if (oaidConnector.service != null) {
                    Long.toString(System.currentTimeMillis() - currentTimeMillis);
                    oaidConnector.notifyResult(true);
                    return;
                }
            }
            oaidConnector.notifyResult(false);
        } catch (Throwable unused2) {
            oaidConnector.notifyResult(false);
        }
    }
}
