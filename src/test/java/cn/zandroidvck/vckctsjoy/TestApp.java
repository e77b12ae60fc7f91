/*
 * onCreate runs in a fixed order: take the machine-wide port lock, start the server at the URL
 * from the server_base_url string, prime the route cache, run App.onCreate, and finally point
 * ARouter's static context at this application. Priming has to come before super.onCreate, and the
 * context reset has to come after it.
 */
package cn.zandroidvck.vckctsjoy;

import stub.server.ReplacementServer;

/**
 * The host's part under Robolectric (robolectric.properties: application=...TestApp): starts the
 * replacement server and primes ARouter's route cache (the host has no dex to scan) before
 * App.onCreate() calls ARouter.init(). ARouter keeps its init state in statics, which live as long
 * as the Robolectric sandbox, so priming must precede the FIRST init in the JVM.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        try {
            holdServerPort();
            ReplacementServer.start(getString(R.string.server_base_url));
        } catch (java.io.IOException e) {
            // onCreate cannot throw a checked exception, so a failure to lock or start is rethrown
            // as IllegalStateException and aborts startup.
            throw new IllegalStateException(e);
        }
        ARouterRouteCache.prime(this);
        super.onCreate();
        try {
            // init ran in an earlier test: navigations without a context must start from this test's application
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            // The field is static, so set takes null as its target, and this replaces whatever
            // application an earlier test left there.
            context.set(null, this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One test JVM on the machine at a time serves the fixed port (held until the JVM exits). */
    private static void holdServerPort() throws java.io.IOException {
        // The FileLock is stored in the system properties, which keeps a strong reference so it
        // stays held until the JVM exits. Later onCreate calls in the same JVM skip it, because
        // locking the same file again from this JVM would throw OverlappingFileLockException.
        // lock() waits while another JVM holds the file.
        if (System.getProperties().get("stub.server.port.lock") == null) {
            System.getProperties().put("stub.server.port.lock", java.nio.channels.FileChannel.open(
                    java.nio.file.Paths.get(System.getProperty("java.io.tmpdir"), "vckctsjoy-stub-server.lock"),
                    java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.WRITE).lock());
        }
    }
}
