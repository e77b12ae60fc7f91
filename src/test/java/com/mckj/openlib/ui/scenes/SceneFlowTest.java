/*
 * Exercises the scene flows from the system broadcast that triggers them to the host activity
 * finishing. setUp replaces the online config with stubs/data/config.json and dates the first
 * launch three days back, so each test starts from the same config and past the first-day gate;
 * tests then edit scene entries in place through scene(). startedBy sends a broadcast and polls
 * for the SceneActivity intent it starts, and launch builds that activity with its window marked
 * visible. shown and until move the main looper's clock forward in 100 ms steps until a fragment
 * or a state appears. Assertions read texts from the fragments' views and the B_ events the event
 * tracker logs.
 */
package com.mckj.openlib.ui.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import app.ad.AdDialogFragment;
import app.battery.popup.BatteryPopupFactory;
import app.common.lib.ui.dialog.CornucopiaAwardDialog;
import app.kits.core.common.ConfigState;
import app.scene.core.common.data.flow.style.LkStyle;
import app.scene.core.feature.power.battery.api.PopupParams;
import app.scene.core.ui.recommend.RecommendConfig;
import app.scenes.popup.CurrentScenesFragment;
import app.scenes.popup.ScenesSummaryFragment;
import app.sdk.lib.battery.BatteryReader;
import app.sdk.lib.ui.model.PopupEntity;
import app.sdk.lib.ui.popup.BatteryPopupFragment;
import app.ui.fragment.ScenesAfterFragment;
import app.ui.model.BatteryChangedFragment;
import cn.zandroidvck.vckctsjoy.Await;
import cn.zandroidvck.vckctsjoy.R;
import clean.after.fragment.CleanAfterFragment;
import com.mckj.openlib.ui.scenes.clean.CleanFragment;
import com.mckj.openlib.widget.BiTileLayout;
import core.steps.lib.common.flow.path.FlowPath;
import app.props.console.FirstDayGate;
import app.redpacket.dialog.CustomAlertFragment;
import app.redpacket.dialog.RedPacketLandingFragment;
import com.tencent.mmkv.MMKV;
import pipe.lockscreen.LockScreenState;

/** The scenes from the system event that starts them to the end of their popups. */
@RunWith(RobolectricTestRunner.class)
public class SceneFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /** The online config as stubs/data has it (a test run of another checkout may hold the server's port). */
    @Before
    public void setUp() throws Exception {
        // The stub is set only after a first value exists, so the tests see the stub and not that
        // first value.
        Await.until(() -> ConfigState.source.getValue() != null);
        ConfigState.source.setValue(new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/config.json")), StandardCharsets.UTF_8)));
        // 3 × 86,400,000 ms puts the boot time three days back. firstLaunch also resets
        // FirstDayGate.cache, so an answer based on an earlier boot time does not carry over.
        firstLaunch(System.currentTimeMillis() - 3 * 86_400_000L);
    }

    /**
     * Returns the live object inside the config, so put calls on it change what the app reads for
     * the rest of the test; setUp rereads the file for the next test.
     */
    private static JSONObject scene(String name) throws Exception {
        return ConfigState.source.getValue().getJSONObject("scenes").getJSONObject(name);
    }

    private static void firstLaunch(long time) {
        MMKV.defaultMMKV().putLong("app_boot_time", time);
        FirstDayGate.cache.set(null);
    }

    /** The page the event starts (the starter asks the first-day gate off the main thread), or null within a second. */
    private Intent startedBy(Intent event) throws InterruptedException {
        app.sendBroadcast(event);
        // Polls up to 50 times, idling the main looper and sleeping 20 ms each time, for about a
        // second. peek leaves the intent queued, while the final get removes it or returns null.
        for (int i = 0; i < 50 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return shadowOf(app).getNextStartedActivity();
    }

    /** The scene host, its window shown as the window manager would (the host here leaves windows hidden, and Lottie plays only in a shown one). */
    private static SceneActivity launch(Intent started) {
        SceneActivity activity = Robolectric.buildActivity(SceneActivity.class, started).setup().get();
        // Marks the window as visible after setup, which the comment above says the host does not
        // do itself.
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        return activity;
    }

    /** Runs the main looper, its clock going on with the animations, until the condition holds. */
    private static void until(java.util.function.BooleanSupplier condition) {
        // Up to 300 rounds of 100 ms looper time, so 30 s of simulated clock. The real 20 ms sleep
        // lets work on other threads progress. If the condition still fails, the assertion below
        // ends the test.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not met", condition.getAsBoolean());
    }

    /** The scenes' events (B_...) in the order they were sent. */
    private static List<String> events() {
        // Keeps the first space-separated word of each EventTracker message, so
        // "B_popup_function_level_click {scene=unlock, ...}" becomes
        // "B_popup_function_level_click". Only names starting with B_ are kept.
        return ShadowLog.getLogsForTag("EventTracker").stream().map(l -> l.msg.split(" ")[0]).filter(e -> e.startsWith("B_"))
                .collect(Collectors.toList());
    }

    private static <T extends Fragment> T shown(FragmentManager fm, Class<T> type) {
        until(() -> fm.getFragments().stream().anyMatch(type::isInstance));
        // Returns the first matching fragment once until has seen one; if none appears, until
        // fails first.
        return type.cast(fm.getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    @Test
    public void unlockStartsTheCleanFlowUnlessItsSwitchOrTheFirstDayHoldsItBack() throws Exception {
        // With the default boot time of three days back, unlock starts SceneActivity for the
        // "unlock" scene.
        Intent started = startedBy(new Intent(Intent.ACTION_USER_PRESENT));
        assertEquals(SceneActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("unlock", started.getStringExtra(SceneActivity.EXTRA_SCENE));

        // A first launch at the current time keeps unlock from starting anything.
        firstLaunch(System.currentTimeMillis());
        assertNull(startedBy(new Intent(Intent.ACTION_USER_PRESENT)));
        // With the boot time set to 1000 ms after the epoch, long past, the switch turned off is
        // the only thing still holding the scene back.
        scene("unlock").put("on", false);
        firstLaunch(1000);
        assertNull(startedBy(new Intent(Intent.ACTION_USER_PRESENT)));
    }

    @Test
    public void theCleanFlowRunsItsStepsInOrder() throws Exception {
        SceneActivity activity = launch(startedBy(new Intent(Intent.ACTION_USER_PRESENT)));
        // The clean flow's steps live in CleanFragment's child manager, not in the activity's own
        // manager.
        FragmentManager fm = shown(activity.getSupportFragmentManager(), CleanFragment.class).getChildFragmentManager();
        ScenesSummaryFragment summary = shown(fm, ScenesSummaryFragment.class);
        assertEquals("清理完成", text(summary, R.id.title_view));
        summary.requireView().findViewById(R.id.next_button).performClick();
        shown(fm, CleanAfterFragment.class).requireView().performClick();
        shown(fm, RedPacketLandingFragment.class).requireView().findViewById(R.id.red_packet_landing_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // The whole event list must match in order, so any extra, missing or reordered event along
        // this click path fails the test.
        assertEquals(List.of("B_popup_function_animation_show", "B_pop_flow1", "B_pop_flow1_1", "B_popup_close_click", "B_popup_show",
                "B_pop_flow2", "B_popup_function_level_show", "B_popup_function_level_close", "B_popup_function_level_show",
                "B_popup_function_level_close"), events());
    }

    @Test
    public void theLandingStepShowsTheRedPacketWithTheFlowPathAndTheHostClosesWhenItsAwardIsOver() throws Exception {
        // The steps become null, null and an empty object, so the flow goes straight to the
        // landing step. The activity is launched directly with the scene extra, which skips the
        // broadcast and the first-day gate.
        scene("unlock").put("close_seconds", 1).put("steps", new JSONArray().put(JSONObject.NULL).put(JSONObject.NULL).put(new JSONObject()));
        SceneActivity activity = launch(new Intent(app, SceneActivity.class).putExtra(SceneActivity.EXTRA_SCENE, "unlock"));
        FragmentManager fm = shown(activity.getSupportFragmentManager(), CleanFragment.class).getChildFragmentManager();
        shown(fm, RedPacketLandingFragment.class).requireView().findViewById(R.id.red_packet_landing_open).performClick();
        // With no source extra the event reports source=unknown, and steps=3 matches the three
        // entries set above.
        assertTrue(ShadowLog.getLogsForTag("EventTracker").stream().anyMatch(l -> l.msg.equals("B_popup_function_level_click {scene=unlock, source=unknown, steps=3, label=}")));
        shown(fm, CustomAlertFragment.class).requireView().findViewById(R.id.dialog_ok).performClick();
        CornucopiaAwardDialog award = shown(fm, CornucopiaAwardDialog.class);
        // While the award is showing, the landing page is already gone, but the host stays open
        // until the award is dismissed.
        assertFalse(fm.getFragments().stream().anyMatch(RedPacketLandingFragment.class::isInstance));
        assertFalse(activity.isFinishing());
        award.requireView().findViewById(R.id.dialog_ok).performClick();
        until(activity::isFinishing);
    }

    @Test
    public void closingTheSummaryEndsTheCleanFlowAndWithoutStep1ItGoesOnToTheAd() throws Exception {
        SceneActivity closed = launch(startedBy(new Intent(Intent.ACTION_USER_PRESENT)));
        ScenesSummaryFragment summary = shown(shown(closed.getSupportFragmentManager(), CleanFragment.class).getChildFragmentManager(), ScenesSummaryFragment.class);
        // Closing from the summary finishes the host without reaching flow 2.
        summary.requireView().findViewById(R.id.close_view).performClick();
        until(closed::isFinishing);
        assertFalse(events().contains("B_pop_flow2"));

        // Nulling step 0 skips the summary, so the flow goes straight to CleanAfterFragment, and
        // with close_seconds at 1 the host finishes by itself.
        scene("unlock").put("close_seconds", 1).getJSONArray("steps").put(0, JSONObject.NULL);
        SceneActivity activity = launch(startedBy(new Intent(Intent.ACTION_USER_PRESENT)));
        shown(shown(activity.getSupportFragmentManager(), CleanFragment.class).getChildFragmentManager(), CleanAfterFragment.class);
        until(activity::isFinishing);
        assertTrue(events().contains("B_pop_flow2"));
        // events() covers both launches in this test, so B_popup_show is logged once across them.
        assertEquals(1, events().stream().filter("B_popup_show"::equals).count());
    }

    @Test
    public void theHomeKeyPlaysTheCurrentSceneThenItsSummaryCountsDownToItsResult() throws Exception {
        // The home key arrives as ACTION_CLOSE_SYSTEM_DIALOGS with reason "homekey". Its fragments
        // sit in the activity's own manager rather than a child manager.
        SceneActivity activity = launch(startedBy(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey")));
        FragmentManager fm = activity.getSupportFragmentManager();
        shown(fm, CurrentScenesFragment.class);
        ScenesSummaryFragment summary = shown(fm, ScenesSummaryFragment.class);
        assertFalse(fm.getFragments().stream().anyMatch(CurrentScenesFragment.class::isInstance));
        // The next button counts down, reading 4 s when first seen.
        assertEquals("完成 (4s)", text(summary, R.id.next_button));
        ScenesAfterFragment after = shown(fm, ScenesAfterFragment.class);
        assertEquals("手机运行速度提升了20%", text(after, R.id.after_desc_tv));
        after.requireView().performClick();
        until(activity::isFinishing);
    }

    @Test
    public void theBatteryPopupShowsTheFiguresOfTheLevelThenItsResultClosesItself() throws Exception {
        scene("power").put("close_seconds", 1);
        // The sticky broadcast sets level 15 of 100 before the power event, so the popup reads
        // 15%. The table in theBatteryTextsFollowTheLevel maps 15 to the 10% title.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 15).putExtra(BatteryManager.EXTRA_SCALE, 100));
        SceneActivity activity = launch(startedBy(new Intent(Intent.ACTION_POWER_CONNECTED)));
        BatteryPopupFragment popup = shown(activity.getSupportFragmentManager(), BatteryPopupFragment.class);
        assertEquals("电量即将下降到10%", text(popup, R.id.title_view));
        View info = popup.requireView();
        assertEquals("3小时36分钟 电池续航 8小时35分钟 省电时长 良好 电池状况", String.join(" ",
                tile(info, R.id.info1), tile(info, R.id.info2), tile(info, R.id.info3)));
        info.findViewById(R.id.next_button).performClick();
        BatteryChangedFragment result = shown(activity.getSupportFragmentManager(), BatteryChangedFragment.class);
        assertEquals("省电成功 请及时给手机充电", text(result, R.id.title_tv) + " " + text(result, R.id.desc_tv));
        until(activity::isFinishing);
    }

    @Test
    public void theBatteryTextsFollowTheLevel() {
        // Each row holds a level, the expected popup title and the expected result description.
        // Level 101 gives a different title from the three percentage levels.
        String[][] expected = {{"50", "电量即将下降到50%", "已为您省电20%以上"}, {"15", "电量即将下降到10%", "请及时给手机充电"},
                {"5", "电量即将下降到0%", "再不充电就要关机了"}, {"101", "发现耗电应用", "已为您省电20%以上"}};
        for (String[] row : expected) {
            // Sets the reader's static level directly, with no broadcast, before each popup is
            // built.
            BatteryReader.BatteryLevel.level = Integer.parseInt(row[0]);
            Fragment popup = new BatteryPopupFactory(new PopupParams(new FlowPath("battery", List.of())))
                    .createFragment(new LkStyle(0), new RecommendConfig());
            // Entry 0 of the texts is the popup page and entry 3 the result page, whose title is
            // the same at every level.
            PopupEntity entity = popup.requireArguments().getParcelable("entity");
            assertEquals(row[1], entity.texts.get(0).title);
            assertEquals("省电成功", entity.texts.get(3).title);
            assertEquals(row[2], entity.texts.get(3).description);
        }
    }

    @Test
    public void screenOffShowsTheAdsOfTheStepsWithKeysThenReleasesTheLockScreen() throws Exception {
        // The controller is built but not yet set up, so the lifecycle callback is registered
        // before any fragment can start.
        ActivityController<SceneActivity> controller = Robolectric.buildActivity(SceneActivity.class, startedBy(new Intent(Intent.ACTION_SCREEN_OFF)));
        SceneActivity activity = controller.get();
        List<String> ads = new java.util.ArrayList<>();
        // Records each AdDialogFragment's tag as it starts, in start order. The false argument
        // limits this to the activity's own manager.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentStarted(FragmentManager fm, Fragment f) {
                if (f instanceof AdDialogFragment) {
                    ads.add(f.getTag());
                }
            }
        }, false);
        controller.setup();
        until(activity::isFinishing);
        // Step 3 starts no ad and logs no show event, while steps 1, 2 and 4 show theirs in order.
        assertEquals(List.of("AdDF#unlock_1", "AdDF#unlock_2", "AdDF#unlock_4"), ads);
        assertTrue(events().containsAll(List.of("B_popup_unlock_ad1_show", "B_popup_unlock_ad2_show", "B_popup_unlock_ad4_show")));
        assertFalse(events().contains("B_popup_unlock_ad3_show"));
        assertFalse(LockScreenState.get().isActive());
    }

    /**
     * Casts to TextView, so the id must name one in the fragment's view.
     */
    private static String text(Fragment page, int id) {
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }

    /**
     * Joins the tile's two texts with a space, and the battery test joins three tiles the same
     * way.
     */
    private static String tile(View root, int id) {
        BiTileLayout tile = root.findViewById(id);
        return tile.getTextView1().getText() + " " + tile.getTextView2().getText();
    }
}
