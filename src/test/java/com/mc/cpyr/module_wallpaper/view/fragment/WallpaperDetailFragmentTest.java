/*
 * Exercises the wallpaper detail screen: open puts the start index and item list in an intent,
 * launches WallpaperDetailActivity through Frames and waits for the fragment tagged
 * WallpaperDetailFragment to have a view. The tests click the unlock button, whose label moves
 * from the ad text to 应用, then check the WallpaperManager shadow, started intents and toasts.
 * reviewMode installs a copy of the shared online config with ad_audit_switch on. The After hook
 * closes the activities and puts the saved config object back.
 */
package com.mc.cpyr.module_wallpaper.view.fragment;

import static cn.zandroidvck.vckctsjoy.Await.settle;
import static com.mc.cpyr.module_wallpaper.view.fragment.Frames.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mc.cpyr.lib_camera.entity.WallpaperParamEntity;
import com.mc.cpyr.module_wallpaper.databinding.WallpaperFragmentDetailBinding;
import com.qq.d.rmy.VideoWallpaperService;
import com.qq.wallpaper.detail.WallpaperDetailActivity;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import app.kits.core.common.ConfigState;
import app.wallpaper.detail.guide.WallpaperPageListener;
import app.wallpaper.dialog.LockScreenTipDialog;
import cn.zandroidvck.vckctsjoy.net.Api;

@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailFragmentTest {
    private static WallpaperParamEntity image(String name, String title) {
        // Items point at paths under Api's base URL; the second argument is "1" for the image
        // entries and "2" for the video entries below.
        return new WallpaperParamEntity(Api.getBaseUrl() + "wallpaper/img/" + name, "1", title);
    }

    private static WallpaperDetailActivity open(int index, WallpaperParamEntity... items) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperDetailActivity.class)
                .putExtra("wp_image_index", index)
                .putParcelableArrayListExtra("wp_image_show_list", new ArrayList<>(Arrays.asList(items)));
        WallpaperDetailActivity activity = launch(WallpaperDetailActivity.class, intent);
        settle(() -> detail(activity) != null && detail(activity).getView() != null);
        return activity;
    }

    private static WallpaperDetailFragment detail(WallpaperDetailActivity activity) {
        return (WallpaperDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("WallpaperDetailFragment");
    }

    private static WallpaperFragmentDetailBinding binding(WallpaperDetailActivity activity) {
        return detail(activity).binding();
    }

    private JSONObject config;

    /** The online config with the review switch on; put back after the test (it outlives the test's app). */
    private void reviewMode() throws Exception {
        settle(() -> ConfigState.source.getValue() != null);
        config = ConfigState.source.getValue();
        // A copy is installed instead of editing the live object, so the saved original stays
        // unchanged and can be restored.
        ConfigState.source.setValue(new JSONObject(config.toString()).put("ad_audit_switch", true));
    }

    @After
    public void restoreConfig() {
        Frames.closeAll();
        // config is only set when reviewMode ran, so tests that never called it leave the config
        // untouched.
        if (config != null) {
            ConfigState.source.setValue(config);
        }
    }

    private static void tap(View view) {
        // Moves the system clock on by a second before each click, so consecutive taps are spaced
        // in time.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
    }

    @Test
    public void opensAtTheTappedItemAndSetsTheHomeAdFlag() {
        WallpaperDetailActivity activity = open(1, image("sea.png", "大海"), image("forest.png", "森林"), image("desert.png", "沙漠"));
        LinearLayoutManager pages = (LinearLayoutManager) binding(activity).imageRecycleView.getLayoutManager();
        // Waits until the list has scrolled to the tapped index 1 before the title is read.
        settle(() -> pages.findFirstCompletelyVisibleItemPosition() == 1);
        assertEquals("森林", binding(activity).title.getText().toString());
        assertTrue(MMKV.defaultMMKV().getBoolean("show_home_ad_status", false));
    }

    @Test
    public void theRewardedAdUnlocks() {
        WallpaperDetailActivity activity = open(0, image("sea.png", "大海"));
        assertEquals("看视频解锁壁纸", binding(activity).btnAdUnlock.getDefaultContent());
        tap(binding(activity).btnAdUnlock);
        // The label has not changed right after the tap; the unlock completes asynchronously, so
        // only settle sees it switch to 应用.
        assertEquals("看视频解锁壁纸", binding(activity).btnAdUnlock.getDefaultContent());
        settle(() -> "应用".equals(binding(activity).btnAdUnlock.getDefaultContent()));
        assertEquals(View.VISIBLE, binding(activity).guideView.getVisibility());
    }

    @Test
    public void reviewModeUnlocksWithoutAnAd() throws Exception {
        reviewMode();
        WallpaperDetailActivity activity = open(0, image("sea.png", "大海"));
        assertEquals("解锁壁纸", binding(activity).btnAdUnlock.getDefaultContent());
        tap(binding(activity).btnAdUnlock);
        assertEquals("应用", binding(activity).btnAdUnlock.getDefaultContent());
        // No child fragment may carry an AdDialogFragment tag, which shows review mode unlocked
        // without showing an ad.
        for (Fragment f : detail(activity).getChildFragmentManager().getFragments()) {
            assertTrue(f.getTag(), !f.getTag().startsWith("AdDialogFragment"));
        }
    }

    @Test
    public void eachApplyButtonSetsItsScreens() throws Exception {
        reviewMode();
        // Rows follow the dialog's buttons in order (lock screen, desktop, both); column 0 is
        // FLAG_LOCK and column 1 FLAG_SYSTEM, so kind 1 expects no lock bitmap and a home bitmap.
        int[][] expected = {{1, 0}, {0, 1}, {1, 1}};
        for (int kind = 0; kind < 3; kind++) {
            WallpaperDetailActivity activity = open(0, image("sea.png", "大海"));
            WallpaperManager manager = WallpaperManager.getInstance(activity);
            // The first tap unlocks and the second applies, which is what brings up
            // LockScreenTipDialog.
            tap(binding(activity).btnAdUnlock);
            tap(binding(activity).btnAdUnlock);
            settle(() -> activity.getSupportFragmentManager().findFragmentByTag("LockScreenTipDialog") != null);
            LockScreenTipDialog dialog = (LockScreenTipDialog) activity.getSupportFragmentManager().findFragmentByTag("LockScreenTipDialog");
            View[] buttons = {dialog.binding.wallpaperDialogLockScreen, dialog.binding.wallpaperDialogLockDesktop,
                    dialog.binding.wallpaperDialogLockScreenAndDesktop};
            // A click made before the dialog attaches its listeners would do nothing, so the wait
            // checks the first button has one.
            settle(() -> buttons[0].hasOnClickListeners());
            tap(buttons[kind]);
            settle(() -> activity.getSupportFragmentManager().findFragmentByTag("LockScreenSettingAniDialog") != null);
            assertEquals("kind " + kind + " lock", expected[kind][0] == 1, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK) != null);
            assertEquals("kind " + kind + " home", expected[kind][1] == 1, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
            // Resets the shadow's stored bitmaps so the next kind starts with neither screen set.
            org.robolectric.shadows.ShadowWallpaperManager.reset();
        }
    }

    @Test
    public void aVideoIsAppliedThroughTheLiveWallpaperPickerOnceDownloaded() throws Exception {
        reviewMode();
        WallpaperDetailActivity activity = open(0, new WallpaperParamEntity(Api.getBaseUrl() + "wallpaper/video/rain.mp4", "2", "雨夜"));
        tap(binding(activity).btnAdUnlock);
        tap(binding(activity).btnAdUnlock);
        // The second tap comes while the video is still downloading, so only the toast appears and
        // nothing is started.
        assertEquals("壁纸正在下载", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        File video = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "wallpaper.mp4");
        Intent[] started = new Intent[1];
        // Taps again inside settle until a tap starts an activity, since only a tap after the
        // download ends opens the picker; the one-element array carries the intent out of the
        // lambda.
        settle(() -> {
            tap(binding(activity).btnAdUnlock);
            return (started[0] = shadowOf(activity).getNextStartedActivity()) != null;
        });
        assertEquals("应用", binding(activity).btnAdUnlock.binding.progressContent.getText().toString());
        // The video is written to wallpaper.mp4 under the app's pictures directory, and its length
        // shows the download had finished when the picker opened.
        assertEquals(24, video.length());
        Intent picker = started[0];
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", picker.getAction());
        assertEquals(new ComponentName(activity, VideoWallpaperService.class),
                picker.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
    }

    @Test
    public void anEarlierVideosDownloadDoesNotLetTheNextBeAppliedBeforeItsOwn() throws Exception {
        reviewMode();
        WallpaperDetailActivity activity = open(0, new WallpaperParamEntity(Api.getBaseUrl() + "wallpaper/video/rain.mp4", "2", "雨夜"),
                new WallpaperParamEntity(Api.getBaseUrl() + "wallpaper/video/waves.mp4", "2", "海浪"));
        File video = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "wallpaper.mp4");
        tap(binding(activity).btnAdUnlock);
        // Real sleeps wait for the first video's file on disk, and the extra pause leaves time for
        // the finished download to be handled before the page changes.
        while (video.length() < 24) {
            Thread.sleep(20);
        }
        Thread.sleep(300);
        // Calls the page listener directly to select the second video, then taps to unlock and
        // apply; the first video's finished file must not count as the second one's, so the
        // downloading toast shows and no picker starts.
        new WallpaperPageListener(detail(activity)).onPageSelected(1, false);
        tap(binding(activity).btnAdUnlock);
        shadowOf(Looper.getMainLooper()).idle();
        tap(binding(activity).btnAdUnlock);
        assertEquals("壁纸正在下载", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
