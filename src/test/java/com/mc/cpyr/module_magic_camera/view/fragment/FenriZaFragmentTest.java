/*
 * Tests the camera tab, bottom tab 1 of MainActivity. It checks the tab's cards, tab pages, image
 * grid, midnight countdown, red-packet entry and home interstitial. home waits until there are
 * three tab pages and the first page's grid adapter has four items, then advances the looper a
 * further 100 ms. Tests that follow a started activity first call nextStarted to drain any earlier
 * intent, so the next intent they read comes from their own click. Taps are recorded as log lines
 * under the "EventTracker" tag, which logged searches by prefix.
 */
package com.mc.cpyr.module_magic_camera.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.common.ui.databinding.ChangeBgThumbnailFragmentBinding;
import com.google.android.material.tabs.TabLayout;
import com.mc.cpyr.module.databinding.ChangeBgFragmentModelShowBinding;
import com.mc.cpyr.molule_change_background.view.dialog.GalleryDialogFragment;
import com.mc.cpyr.molule_change_background.view.dialog.GalleryDialogFragmentTest;
import com.mc.cpyr.molule_change_background.view.fragment.ModelShowFragment;
import com.mc.cpyr.molule_change_background.view.fragment.ThumbnailFragment;
import com.qq.changebg.model.ModelMainActivity;
import com.qq.ui.changebg.ChangeBgEditActivity;
import com.qq.x.bv.MainActivity;
import com.tencent.mmkv.MMKV;
import com.tz.gg.pipe.h5.H5PlayActivity;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.camera.preview.PhotoPreviewActivity;
import app.magic.camera.main.databinding.MagicFragmentTabBinding;
import app.magic.tab.MagicTabFragment;
import cn.zandroidvck.vckctsjoy.Await;
import cn.zandroidvck.vckctsjoy.R;
import cn.zandroidvck.vckctsjoy.net.Api;
import shared.magic.camera.data.FaceType;
import shared.magic.camera.data.MagicCameraState;

@RunWith(RobolectricTestRunner.class)
public class FenriZaFragmentTest {
    /** The camera tab of the home screen, with its tab pages and the first page's images loaded. */
    private static FenriZaFragment home() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Await.until(() -> activity.binding.mainBottomLayout.getTabCount() == 7);
        activity.binding.mainBottomLayout.getTabAt(1).select();
        FenriZaFragment home = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FenriZaFragment) home = (FenriZaFragment) f;
        }
        // The loop variable is reassigned, so an effectively final copy is needed for the lambda.
        FenriZaFragment found = home;
        Await.until(() -> found.getItemList().size() == 3 && grid(found).getAdapter() != null && grid(found).getAdapter().getItemCount() == 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return home;
    }

    private static RecyclerView grid(FenriZaFragment home) {
        MagicTabFragment page = home.getItemList().get(0);
        // While the page has no view, a new empty RecyclerView is returned, so the wait reads a
        // null adapter instead of throwing.
        return page.getView() == null ? new RecyclerView(home.requireContext()) : ((MagicFragmentTabBinding) page.getBinding()).recyclerView;
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theCardsAndTheTabPagesShow() {
        FenriZaFragment home = home();
        RecyclerView cards = home.getViewBinding().fenriZaInc.fenriZaList;
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < cards.getChildCount(); i++) {
            titles.append(text(cards.getChildAt(i), R.id.magic_card_title)).append(' ');
        }
        // Titles are joined in child order with a trailing space after each one.
        assertEquals("回到童年 性别转换 漫画脸 变老魔法 ", titles.toString());
        assertEquals("风景", home.getViewBinding().fenriZaTab.getTabAt(1).getText());
        assertEquals("海边", text(grid(home).getChildAt(0), R.id.magic_card_name));
        assertEquals(View.GONE, home.getViewBinding().fenriZaHomeLoading.getVisibility());
        assertEquals(View.VISIBLE, home.getViewBinding().fenriZaRedCount.fenriZaRedRoot.getVisibility());
    }

    @Test
    public void aTabPageWhoseViewIsMadeAgainShowsItsImagesOnce() {
        FenriZaFragment home = home();
        MagicTabFragment page = home.getItemList().get(0);
        // Detaching and attaching the page rebuilds its view, and the grid must still hold 4 items
        // rather than a second copy.
        page.getParentFragmentManager().beginTransaction().detach(page).commitNow();
        page.getParentFragmentManager().beginTransaction().attach(page).commitNow();
        assertEquals(4, grid(home).getAdapter().getItemCount());
    }

    @Test
    public void aCardOpensThePreviewWithItsTypeAndASecondTapWithinASecondDoesNot() {
        RecyclerView cards = home().getViewBinding().fenriZaInc.fenriZaList;
        nextStarted();
        // Card 3 sets the face type to AGE_CHANGE and starts the preview activity.
        cards.getChildAt(3).performClick();
        Await.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(PhotoPreviewActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(FaceType.AGE_CHANGE, MagicCameraState.INSTANCE.getFaceType());
        assertTrue(logged("Z_home_aged_click"));
        // This tap comes straight after the first, with no looper time passing, so it falls within
        // the one-second window. It must neither log nor change the face type.
        cards.getChildAt(0).performClick();
        assertFalse(logged("Z_home_childhood_click"));
        assertEquals(FaceType.AGE_CHANGE, MagicCameraState.INSTANCE.getFaceType());
    }

    private static boolean logged(String event) {
        return ShadowLog.getLogsForTag("EventTracker").stream().anyMatch(l -> l.msg.startsWith(event));
    }

    @Test
    public void theCountdownShowsTheTimeToMidnightAndTicks() {
        TextView time = home().getViewBinding().fenriZaRedCount.fenriZaRedTime;
        // Seconds to the next local midnight. The shown H:M:S is converted the same way:
        // "05:30:10" gives 5*3600 + 30*60 + 10 = 19810. The two may differ by up to 2 s.
        long left = Duration.between(LocalDateTime.now(), LocalDate.now().plusDays(1).atStartOfDay()).getSeconds();
        String[] hms = time.getText().toString().split(":");
        long shown = Long.parseLong(hms[0]) * 3600 + Long.parseLong(hms[1]) * 60 + Long.parseLong(hms[2]);
        assertTrue(shown + " vs " + left, Math.abs(shown - left) <= 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After 2 s of looper time the text must differ from the first reading.
        assertTrue(!time.getText().toString().equals(String.join(":", hms)));
    }

    @Test
    public void anImageOpensItsTemplateOnlineAndAsksForTheNetworkOffline() {
        RecyclerView grid = grid(home());
        nextStarted();
        grid.getChildAt(1).performClick();
        assertTrue(logged("Z_backgroud_flow_photo_click {from=星空}"));
        Await.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent template = nextStarted();
        assertEquals(ModelMainActivity.class.getName(), template.getComponent().getClassName());
        // The template receives the clicked index (1) and the whole list of 4 images.
        assertEquals(1, template.getIntExtra("big_image_index", -1));
        assertEquals(4, template.getParcelableArrayListExtra("big_image_show_list").size());
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a tap shows a toast instead of starting the template.
        shadowOf(network).setActiveNetworkInfo(null);
        grid.getChildAt(0).performClick();
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTemplateShowsInThePreviewAndTheEditorWithItsCategorysStrip() {
        grid(home()).getChildAt(1).performClick();
        Await.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The started intent goes to GalleryDialogFragmentTest.openFrom, which returns the gallery
        // used below.
        GalleryDialogFragment gallery = GalleryDialogFragmentTest.openFrom(nextStarted());
        RecyclerView pages = (RecyclerView) ((ModelShowFragment) gallery.getParentFragmentManager().getFragments().get(0))
                .<ChangeBgFragmentModelShowBinding>binding().imageViewPager.getChildAt(0);
        // Page 1's image loads asynchronously, so the check waits for its drawable before clicking
        // in the photo list.
        Await.until(() -> ((ImageView) pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_model)).getDrawable() != null);
        gallery.binding.photoList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent picked = shadowOf(gallery.requireActivity()).getNextStartedActivity();
        // The editor intent carries a URL built on Api.baseUrl.
        assertEquals(Api.baseUrl + "img/camera/hot2.png", picked.getStringExtra("current_image_url"));
        ChangeBgEditActivity editor = Robolectric.buildActivity(ChangeBgEditActivity.class, picked).setup().get();
        // Both the thumbnail strip and the background image must be ready before the strip's text
        // is read.
        Await.until(() -> editor.getSupportFragmentManager().findFragmentById(R.id.ll_part2) != null
                && ChangeBgEditActivity.getBinding(editor).ivBackground.getDrawable() != null);
        ThumbnailFragment strip = (ThumbnailFragment) editor.getSupportFragmentManager().findFragmentById(R.id.ll_part2);
        assertEquals("camera/hot", ((ChangeBgThumbnailFragmentBinding) strip.getBinding()).tvTest.getText().toString());
    }

    @Test
    public void theRedPacketEntryOpensTheH5Game() {
        home().getViewBinding().fenriZaRedCount.fenriZaRedImg.performClick();
        assertEquals(H5PlayActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theHomeInterstitialShowsOncePerFlag() {
        FenriZaFragment home = home();
        // Setting the flag allows one interstitial, and showing it must clear the flag so the next
        // return shows none.
        MMKV.defaultMMKV().putBoolean("show_home_ad_status", true);
        assertTrue(reshown(home));
        assertFalse(MMKV.defaultMMKV().getBoolean("show_home_ad_status", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(reshown(home));
    }

    /** Whether the interstitial shows when the camera tab is left and selected again. */
    private static boolean reshown(FenriZaFragment home) {
        TabLayout tabs = ((MainActivity) home.requireActivity()).binding.mainBottomLayout;
        // Leaving the tab and selecting it again is what triggers the interstitial check.
        tabs.getTabAt(0).select();
        tabs.getTabAt(1).select();
        // Running pending transactions makes a just-added dialog visible to findFragmentByTag.
        home.getParentFragmentManager().executePendingTransactions();
        return home.getParentFragmentManager().findFragmentByTag("CameraHomeAdDialog") != null;
    }
}
