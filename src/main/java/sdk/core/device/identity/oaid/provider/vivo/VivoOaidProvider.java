/*
 * Reports an id through the helper from VivoSettingsHelper.getInstance: support comes from its
 * supported flag, and getOaid reads the cached static id, running a query and registering a
 * content observer when nothing is cached. requestOaid only passes the support flag to the
 * callback, or a FallbackCallback on systems below API 28; release does nothing.
 */
package sdk.core.device.identity.oaid.provider.vivo;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import sdk.core.device.identity.fallback.impl.FallbackCallback;
import sdk.core.device.identity.oaid.callback.OaidCallback;
import sdk.core.device.identity.oaid.provider.OaidProvider;
import sdk.core.device.identity.oaid.provider.vivo.helper.OaidObserver;
import sdk.core.device.identity.oaid.provider.vivo.helper.VivoSettingsHelper;

public final class VivoOaidProvider implements OaidProvider {

    public Context context;

    public VivoOaidProvider(Context context) {
        this.context = context;
    }

    @Override
    public final boolean isLimited() {
        return false;
    }

    @Override
    public final boolean isSupported() {
        return VivoSettingsHelper.getInstance(this.context).supported;
    }

    @Override
    public final void release() {
    }

    @Override
    public final String getOaid() {
        VivoSettingsHelper instance = VivoSettingsHelper.getInstance(this.context);
        String str = null;
        if (instance.supported) {
            str = VivoSettingsHelper.oaid;
            // With no cached id, query runs and the static field is read again afterwards.
            if (str == null) {
                instance.query(0, null);
                // Register once for updates of the id provider
                if (VivoSettingsHelper.observer == null) {
                    Context applicationContext = instance.context;
                    VivoSettingsHelper.observer = new OaidObserver(VivoSettingsHelper.handler, 0, null);
                    applicationContext.getContentResolver().registerContentObserver(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"), true, VivoSettingsHelper.observer);
                }
                str = VivoSettingsHelper.oaid;
            }
        }
        // Null and empty both become "", so callers never get null.
        return TextUtils.isEmpty(str) ? "" : str;
    }

    @Override
    public final void requestOaid(OaidCallback oaidCallback) {
        try {
            // Below API 28 the callback gets failure and a FallbackCallback, else the support flag.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                oaidCallback.onResult(false, new FallbackCallback());
                return;
            }
            if (oaidCallback != null) {
                // A null callback is skipped; otherwise it receives the support flag together with
                // this provider.
                oaidCallback.onResult(VivoSettingsHelper.getInstance(this.context).supported, this);
            }
        } catch (Throwable unused) {
        }
    }
}
