/*
 * Robolectric tests of the ad config fetched at app start and of ConfigHelper's delayed preload.
 * arrived waits until both the config and the cacheStarted flag are present. Tests share the
 * AdConfigManager and ConfigHelper singletons, so each one resets or restores the flags and base
 * URL it changes. The last test points the fetch away and back so later tests still find a
 * successful config.
 */
package app.ad.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import api.ad.config.AdConfigManager;
import api.ad.config.model.position.AdPositionData;
import api.ad.config.model.xyx.XyxConfigData;
import app.ad.AdCacheState;
import app.ad.load.cache.AdCacheManager;
import cn.zandroidvck.vckctsjoy.Await;
import cn.zandroidvck.vckctsjoy.net.Api;

@RunWith(RobolectricTestRunner.class)
public class ConfigHelperTest {
    /**
     * The same singleton every call returns, so all tests read and refresh one manager.
     */
    private static final AdConfigManager ADS = AdConfigManager.getInstance();

    /** The ad config fetched at the app's start, once its cache load was asked for. */
    private static List<AdPositionData> arrived() {
        // Both conditions are required. The config can land before the cache load is asked for,
        // and the preload test depends on that request having happened.
        Await.until(() -> ADS.getAdConfig() != null && ConfigHelper.INSTANCE.getCacheStarted().get());
        return ADS.getAdConfig().getList();
    }

    @Test
    public void theArrivedConfigKeepsCompletePositionsAndMapsCrossPromotionTypes() {
        List<String> names = arrived().stream().map(AdPositionData::getName).collect(Collectors.toList());
        // assertEquals on lists also checks order, so the positions must arrive in exactly this
        // sequence.
        assertEquals(List.of("splash", "exit_plaque", "home_mfzs", "unlock_video", "game_clean", "result_msg"), names);
        XyxConfigData xyx = ADS.getXyxConfig();
        assertEquals(2, xyx.getVideoList().get(0).getType());
        assertEquals(1, xyx.getPopList().get(0).getType());
        // An action list absent from the served config stays null rather than empty.
        assertNull(xyx.getActionList());
    }

    @Test
    public void fiveSecondsAfterStartingTheCacheLoadEachCacheablePositionIsPreloadedOnce() {
        List<AdPositionData> positions = arrived();
        // Both flags are cleared so startLoad is exercised from scratch. With cacheAble false it
        // returns null and leaves cacheStarted false.
        ConfigHelper.INSTANCE.getCacheStarted().set(false);
        AdCacheState.Companion.getInstance().getCacheAble().set(false);
        assertNull(ConfigHelper.INSTANCE.startLoad());
        assertFalse(ConfigHelper.INSTANCE.getCacheStarted().get());
        AdCacheState.Companion.getInstance().getCacheAble().set(true);
        // Once cacheAble is true, the first call returns non-null. The second returns null because
        // cacheStarted is now set, so the preload is scheduled only once.
        assertNotNull(ConfigHelper.INSTANCE.startLoad());
        assertNull(ConfigHelper.INSTANCE.startLoad());

        // Computed before the delay: positions of type 0 to 2 not yet cached. Each expected log
        // line is "preload <name>" in config order.
        List<String> fresh = positions.stream().filter(p -> p.getType() <= 2 && !AdCacheManager.INSTANCE.hasCacheLoad(p))
                .map(p -> "preload " + p.getName()).collect(Collectors.toList());
        // After 4900 ms nothing is logged; the next 100 ms reaches 5000 ms, when the scheduled
        // preloads run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertTrue(ShadowLog.getLogsForTag("AdCacheLoad").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> preloads = ShadowLog.getLogsForTag("AdCacheLoad").stream().map(l -> l.msg).collect(Collectors.toList());
        assertEquals(fresh, preloads);
        // Afterwards a position is cached exactly when its type is at most 2.
        positions.forEach(p -> assertEquals(p.getType() <= 2, AdCacheManager.INSTANCE.hasCacheLoad(p)));
    }

    @Test
    public void aConfigWithoutPositionsIsLoggedAndMarkedFailed() {
        arrived();
        String base = Api.getBaseUrl();
        // Points the refresh at a path under the base URL whose config has no positions, as the
        // awaited log line shows.
        Api.setBaseUrl(base + "refused/");
        ADS.refresh();
        Await.until(() -> ShadowLog.getLogsForTag("AdConfigManager").stream().anyMatch(l -> l.msg.contains("adPositionList is empty")));
        // The failed result is kept as the manager's current result until the next refresh.
        assertFalse(ADS.getAdConfigResult().getResponse().isSuccess());
        // the served config back, for the tests that find it arrived
        Api.setBaseUrl(base);
        ADS.refresh();
        // Waits for the restored config to succeed, so the next test does not start while the
        // refresh is still pending.
        Await.until(() -> ADS.getAdConfigResult().getResponse().isSuccess());
    }
}
