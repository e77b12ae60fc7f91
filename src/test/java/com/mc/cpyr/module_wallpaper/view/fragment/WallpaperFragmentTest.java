/*
 * Checks the wallpaper tab of MainActivity: page waits for WallpaperFragment to be attached,
 * firstGrid waits for three category tabs, the first tab's three items and three laid-out cells,
 * and overlay scans the decor view for the guide. The tests cover the loaded categories, the home
 * interstitial flag in MMKV, offline recovery, the route to the detail screen and the one-time
 * guide. Activities launched through Frames are closed after each test.
 */
package com.mc.cpyr.module_wallpaper.view.fragment;

import static cn.zandroidvck.vckctsjoy.Await.settle;
import static com.mc.cpyr.module_wallpaper.view.fragment.Frames.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mc.cpyr.lib_camera.entity.WallpaperParamEntity;
import com.qq.wallpaper.detail.WallpaperDetailActivity;
import com.qq.x.bv.MainActivity;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.modules.core.guide.view.GuideOverlayView;
import app.wallpaper.databinding.WallpaperFragmentMainBinding;
import app.wallpaper.databinding.WallpaperFragmentTabBinding;
import app.wallpaper.detail.guide.WallpaperTabFragment;
import cn.zandroidvck.vckctsjoy.R;

@RunWith(RobolectricTestRunner.class)
public class WallpaperFragmentTest {
    @After
    public void close() {
        Frames.closeAll();
    }

    private static WallpaperFragment page(MainActivity activity) {
        // The settle comes first so the loop below finds the fragment; the AssertionError only
        // fires if it is gone between the two steps.
        settle(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WallpaperFragment));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WallpaperFragment) {
                return (WallpaperFragment) f;
            }
        }
        throw new AssertionError();
    }

    private static RecyclerView firstGrid(WallpaperFragment page) {
        WallpaperFragmentMainBinding binding = (WallpaperFragmentMainBinding) page.getBinding();
        settle(() -> binding.wallpaperTab.getTabCount() == 3);
        WallpaperTabFragment first = page.getTabList().get(0);
        // Items in the adapter and children in the RecyclerView are awaited separately, because
        // data arriving does not mean the cells have been laid out.
        settle(() -> first.getView() != null && first.getAdapter().getItemCount() == 3);
        RecyclerView grid = ((WallpaperFragmentTabBinding) first.getBinding()).recyclerView;
        settle(() -> grid.getChildCount() == 3);
        return grid;
    }

    private static GuideOverlayView overlay(MainActivity activity) {
        // Only the decor view's direct children are searched for the overlay; null means no guide
        // is showing.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof GuideOverlayView) {
                return (GuideOverlayView) decor.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void theTabLoadsTheCategoriesAndFillsTheGridFromTheServer() {
        WallpaperFragment page = page(launch(MainActivity.class, null));
        RecyclerView grid = firstGrid(page);
        WallpaperFragmentMainBinding binding = (WallpaperFragmentMainBinding) page.getBinding();
        assertEquals("风景", String.valueOf(binding.wallpaperTab.getTabAt(0).getText()));
        assertEquals("动态", String.valueOf(binding.wallpaperTab.getTabAt(2).getText()));
        assertEquals(View.GONE, binding.wallpaperLoading.getVisibility());
        assertEquals(View.GONE, binding.llNetError.getVisibility());
        assertEquals("森林", ((WallpaperParamEntity) page.getTabList().get(0).getAdapter().getItems().get(1)).getTitle());
    }

    @Test
    public void aDueHomeInterstitialShowsOnResumeAndIsThenNoLongerDue() {
        // Sets the same MMKV flag that the detail screen sets when it opens, so the home screen is
        // due to show its interstitial.
        MMKV.defaultMMKV().putBoolean("show_home_ad_status", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        List<String> started = new ArrayList<>();
        // The callback is registered after create but before start, so it records every fragment
        // that starts, including a dialog that may close quickly; false limits it to the
        // activity's own manager.
        controller.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentStarted(FragmentManager fm, Fragment f) {
                started.add(f.getTag());
            }
        }, false);
        controller.start().resume().visible();
        settle(() -> started.contains("CameraHomeAdDialog"));
        // Once the dialog has started, the flag is expected to be cleared, so the interstitial is
        // no longer due.
        assertFalse(MMKV.defaultMMKV().getBoolean("show_home_ad_status", false));
        controller.close();
    }

    @Test
    public void offlineShowsThePanelAndRefreshRecovers() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // The network is turned off before launch, so the first load fails with the error panel
        // shown and the tabs hidden and empty; restoring it and pressing refresh must load the
        // grid.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        WallpaperFragment page = page(launch(MainActivity.class, null));
        WallpaperFragmentMainBinding binding = (WallpaperFragmentMainBinding) page.getBinding();
        settle(() -> binding.llNetError.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, binding.wallpaperTab.getVisibility());
        assertEquals(0, binding.wallpaperTab.getTabCount());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        binding.layoutNetError.btnRefreshNetwork.performClick();
        firstGrid(page);
        assertEquals(View.GONE, binding.llNetError.getVisibility());
        assertEquals(View.VISIBLE, binding.wallpaperViewPager.getVisibility());
    }

    @Test
    public void aGridTapOpensTheDetailRouteAtThatItemWithTheList() {
        RecyclerView grid = firstGrid(page(launch(MainActivity.class, null)));
        // Clicks the item_card_view inside the cell at position 1, whose item is titled 森林.
        grid.getLayoutManager().findViewByPosition(1).findViewById(R.id.item_card_view).performClick();
        Intent[] started = new Intent[1];
        settle(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent next = started[0];
        assertEquals(WallpaperDetailActivity.class.getName(), next.getComponent().getClassName());
        // The started intent carries index 1 and the full three-item list, the same extras that
        // the detail test's open helper builds.
        assertEquals(1, next.getIntExtra("wp_image_index", -1));
        ArrayList<WallpaperParamEntity> list = next.getParcelableArrayListExtra("wp_image_show_list");
        assertEquals(3, list.size());
        assertEquals("森林", list.get(1).getTitle());
    }

    @Test
    public void theGuideShowsOnceAndATouchDismissesIt() {
        MainActivity activity = launch(MainActivity.class, null);
        firstGrid(page(activity));
        settle(() -> overlay(activity) != null);
        GuideOverlayView guide = overlay(activity);
        // A down followed by an up at (1, 1) makes a full tap; afterwards the overlay must be gone
        // from the decor view.
        guide.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        guide.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        assertNull(overlay(activity));

        // A second activity in the same test shows no overlay, so the guide's shown state outlives
        // the first activity.
        MainActivity again = launch(MainActivity.class, null);
        firstGrid(page(again));
        assertNull(overlay(again));
    }
}
