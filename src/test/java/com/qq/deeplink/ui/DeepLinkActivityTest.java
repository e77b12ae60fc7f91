/*
 * Drives DeepLinkActivity with VIEW intents built from links in the app's scheme, then checks
 * which activity each link starts next. The open helper first asserts that the package manager
 * resolves the intent to DeepLinkActivity, so a manifest filter that stops matching fails at that
 * point. It then runs the activity's full setup. nextStarted reads the activity's own queue of
 * started intents and falls back to the application's, because a start may go through either
 * context. Ad-type links are followed one step further, through SplashActivity.
 */
package com.qq.deeplink.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.zandroidvck.vckctsjoy.Await;
import com.qq.changebg.main.BackgroundChangeActivity;
import com.qq.x.bv.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkActivityTest {
    private static DeepLinkActivity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // resolveActivity gives null when no filter matches, so the chained field access throws
        // and the test fails here.
        assertEquals(DeepLinkActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(DeepLinkActivity.class, intent).setup().get();
    }

    private static Intent nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Each call removes the intent it returns from the queue, so a second call on the same
        // activity sees the next start, or null.
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void anAdTypeLinkOpensTheSplashWhichOpensThePage() {
        // The first path segment becomes the adType extra ("reward") and the second becomes the
        // secondPath extra ("home").
        DeepLinkActivity link = open("vckctsjoy://open/reward/home");
        assertTrue(link.isFinishing());
        Intent splash = nextStarted(link);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("reward", splash.getStringExtra("adType"));
        assertEquals("home", splash.getStringExtra("secondPath"));

        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        // The splash finishes asynchronously, so the test polls until it is finishing before it
        // reads what the splash started.
        Await.until(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void anUnknownAdTypeOrAnEmptyPathOnlyCloses() {
        DeepLinkActivity unknown = open("vckctsjoy://open/nosuchad/home");
        assertTrue(unknown.isFinishing());
        assertNull(nextStarted(unknown));
        DeepLinkActivity empty = open("vckctsjoy://open");
        assertTrue(empty.isFinishing());
        assertNull(nextStarted(empty));
    }

    @Test
    public void aShortPathOpensItsLookedUpRouteUnlocked() {
        DeepLinkActivity link = open("vckctsjoy://open/background");
        // A short-path link finishes only after its route has been looked up, hence the wait,
        // unlike the ad-type case above.
        Await.until(link::isFinishing);
        Intent page = nextStarted(link);
        assertEquals(BackgroundChangeActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getBooleanExtra("isUnlock", false));
    }

    @Test
    public void aPathWithNoRouteOnlyCloses() {
        DeepLinkActivity link = open("vckctsjoy://open/nowhere");
        Await.until(link::isFinishing);
        assertNull(nextStarted(link));
    }
}
