/*
 * Tests how DeviceIdentity and its OAID clients obtain the device ID on two kinds of device,
 * selected by the Build manufacturer, and from a global setting. The first test installs a package
 * and registers a Binder that Robolectric returns when that package's OPENIDS_SERVICE intent is
 * bound. The second writes the pps_oaid global setting and drives OaidClient by hand. The third
 * registers a ContentProvider under the authority the ID-provider client queries. Results arrive
 * asynchronously through DeviceIdentity.getOaid, or through OaidCallback, which recorder turns
 * into a list of supported flags.
 */
package sdk.core.device.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Parcel;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import cn.zandroidvck.vckctsjoy.Await;
import oaid.ipc.OaidClient;
import oaid.ipc.OpenIdProxy;
import sdk.core.device.identity.oaid.callback.OaidCallback;
import sdk.core.device.identity.oaid.provider.vivo.VivoOaidProvider;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdentityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Boolean> results = new ArrayList<>();
    /**
     * Keeps only the supported flag of each callback, so a single callback shows up as a one-item
     * list.
     */
    private final OaidCallback recorder = (supported, provider) -> results.add(supported);

    @Test
    public void onTheOpenIdDeviceTheIdComesFromTheBoundServiceAndTheServiceIsUnbound() {
        ShadowBuild.setManufacturer("HUAWEI");
        PackageInfo hms = new PackageInfo();
        hms.packageName = "com.huawei.hwid";
        shadowOf(app.getPackageManager()).installPackage(hms);
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Throws on a parcel whose interface token differs, so the client must write this
                // descriptor before making the call.
                data.enforceInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                reply.writeNoException();
                // Transaction code 1 answers with the ID; any other code gets an empty string.
                reply.writeString(code == 1 ? "hw-oaid" : "");
                return true;
            }
        };
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.uodis.opendevice.OPENIDS_SERVICE").setPackage("com.huawei.hwid"),
                new ComponentName("com.huawei.hwid", "OpenIdService"), service);
        DeviceIdentity.request(app);
        Await.until(() -> DeviceIdentity.getOaid().equals("hw-oaid"));
        // After the ID arrives, the client unbinds, and exactly one connection shows up as
        // unbound.
        Await.until(() -> shadowOf(app).getUnboundServiceConnections().size() == 1);
    }

    @Test
    public void theSettingGivesTheIdWithoutABindAndNoIdGivesOneFailure() {
        Settings.Global.putString(app.getContentResolver(), "pps_oaid", "set-oaid");
        OaidClient client = new OaidClient(app, null);
        client.requestOaid(recorder);
        // The setting answers straight away, with no service involved, so one success is recorded
        // before requestOaid returns.
        assertEquals(List.of(true), results);
        assertEquals("set-oaid", client.getOaid());
        // A service bound later neither fires the callback again nor replaces the ID taken from
        // the setting.
        client.onServiceBound(new OpenIdProxy(new Binder()));
        assertEquals(List.of(true), results);
        assertEquals("set-oaid", client.getOaid());

        Settings.Global.putString(app.getContentResolver(), "pps_oaid", "");
        results.clear();
        OaidClient unsupported = new OaidClient(app, null);
        unsupported.requestOaid(recorder);
        // Once the setting is emptied, a new client reports unsupported exactly once.
        assertEquals(List.of(false), results);
        client.release();
        unsupported.release();
        // Neither client ever bound a service, so after release there is nothing bound and nothing
        // unbound.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        assertTrue(shadowOf(app).getUnboundServiceConnections().isEmpty());
    }

    @Test
    public void onTheIdProviderDeviceTheIdComesFromItsContentProvider() {
        ShadowBuild.setManufacturer("vivo");
        Robolectric.setupContentProvider(IdProvider.class, "com.vivo.vms.IdProvider");
        DeviceIdentity.request(app);
        Await.until(() -> DeviceIdentity.getOaid().equals("vivo-oaid"));

        VivoOaidProvider provider = new VivoOaidProvider(app);
        List<Object> providers = new ArrayList<>();
        // The callback passes the provider itself as its second argument, once, before requestOaid
        // returns.
        provider.requestOaid((supported, p) -> providers.add(p));
        assertEquals(1, providers.size());
        assertSame(provider, providers.get(0));
        assertTrue(provider.isSupported());
    }

    /**
     * Answers every query with one row in a single value column: the ID when the URI's last
     * segment is OAID, otherwise an empty string. Inserts, updates and deletes change nothing and
     * return null or 0.
     */
    public static class IdProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
            cursor.addRow(new Object[]{uri.getLastPathSegment().equals("OAID") ? "vivo-oaid" : ""});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
