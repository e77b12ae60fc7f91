/*
 * Opens the background-change activity through its ARouter path and checks the category tabs, the
 * offline error and refresh, and a grid tap. open navigates to "/change/background/main", takes
 * the started intent from the application shadow, and builds the activity from it. firstGrid waits
 * for three tabs, then takes the first tab fragment's RecyclerView and waits until position 2 is
 * bound. ModelShowFragmentTest uses these two static helpers to reach the preview.
 */
package com.qq.changebg.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.changebg.ui.databinding.ChangeBgFragmentTabBinding;
import com.qq.changebg.model.ModelMainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.changebg.tab.BackgroundTabFragment;
import cn.zandroidvck.vckctsjoy.Await;

@RunWith(RobolectricTestRunner.class)
public class BackgroundChangeActivityTest {
    /**
     * The cast is unchecked because fragments holds an untyped value. Waiting until position 2 is
     * bound makes positions 0 to 2 clickable for callers.
     */
    @SuppressWarnings("unchecked")
    public static RecyclerView firstGrid(BackgroundChangeActivity activity) {
        Await.until(() -> activity.binding.tabLayout.getTabCount() == 3);
        BackgroundTabFragment tab = ((List<BackgroundTabFragment>) activity.fragments.getValue()).get(0);
        RecyclerView grid = ((ChangeBgFragmentTabBinding) tab.mBinding).recyclerView;
        Await.until(() -> grid.findViewHolderForAdapterPosition(2) != null);
        return grid;
    }

    public static BackgroundChangeActivity open() {
        ARouter.getInstance().build("/change/background/main").navigation();
        // The route's intent is taken from the application's started activities, and the activity
        // is then built from it and set up.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(BackgroundChangeActivity.class, intent).setup().get();
    }

    @Test
    public void theCategoriesLoadIntoTabsOfTwoColumnGrids() {
        BackgroundChangeActivity activity = open();
        RecyclerView grid = firstGrid(activity);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            titles.add(String.valueOf(activity.binding.tabLayout.getTabAt(i).getText()));
        }
        assertEquals(List.of("风景", "城市", "四季"), titles);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.binding.llNetError.getVisibility());
    }

    @Test
    public void offlineShowsTheErrorAndRefreshReloads() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network so it can be restored; with no active network the activity
        // shows the error on open.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        BackgroundChangeActivity activity = open();
        assertEquals(View.VISIBLE, activity.binding.llNetError.getVisibility());
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // After the network is restored, refresh hides the error and loads the first grid again
        // with its three templates.
        activity.binding.layoutNetError.btnRefreshNetwork.performClick();
        assertEquals(View.GONE, activity.binding.llNetError.getVisibility());
        assertEquals(3, firstGrid(activity).getAdapter().getItemCount());
    }

    @Test
    public void aGridTapOpensThePreviewAtThatTemplate() {
        RecyclerView grid = firstGrid(open());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ModelMainActivity.class.getName(), preview.getComponent().getClassName());
        // The intent carries the tapped position, 1, and the four-item list that the preview's
        // pager shows.
        assertEquals(1, preview.getIntExtra("big_image_index", -1));
        assertEquals(4, preview.getParcelableArrayListExtra("big_image_show_list").size());
    }
}
