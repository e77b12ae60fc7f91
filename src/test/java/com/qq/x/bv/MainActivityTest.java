/*
 * Checks MainActivity's bottom tab bar. The launcher intent resolves to this activity, the bar
 * ends with seven tabs, selecting a tab feeds the entry recorder, local broadcasts switch tabs,
 * and the home-key broadcast reaches its handler. launch runs the full setup and then polls until
 * seven tabs exist, because they are not all present when setup returns. The controller is kept in
 * a field so the @After method can close it. Results are read from the activity's binding and from
 * EntryRecorder's static fields.
 */
package com.qq.x.bv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import app.report.core.home.entry.EntryModel;
import app.tabbar.item.TabItemView;
import app.report.core.home.entry.EntryRecorder;
import app.report.core.home.entry.EntrySource;
import cn.zandroidvck.vckctsjoy.App;
import cn.zandroidvck.vckctsjoy.Await;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;

    /** Static state (the online config) outlives a test: its activity must not go on observing it. */
    @After
    public void close() {
        controller.close();
    }

    private MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Await.until(() -> activity.binding.mainBottomLayout.getTabCount() == 7);
        return activity;
    }

    private static String selected(MainActivity activity) {
        TabLayout tabs = activity.binding.mainBottomLayout;
        // Reads the title of the selected tab; a tab with no text gives the string "null" through
        // String.valueOf.
        return String.valueOf(tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
    }

    @Test
    public void startShowsTheFixedTabsThenTheConfigTabs() {
        // The test application must be the app's own App class, so App's startup code has run.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        MainActivity activity = launch();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            titles.add(String.valueOf(activity.binding.mainBottomLayout.getTabAt(i).getText()));
        }
        assertEquals(Arrays.asList("壁纸", "相机", "视频", "资讯", "成语", "转盘", "赚钱"), titles);
        // The pager has one page per tab.
        assertEquals(7, activity.binding.mainViewpager.getAdapter().getCount());
    }

    @Test
    public void aCountSetBeforeTheTabIsAttachedShows() {
        MainActivity activity = launch();
        // The badge count is set while the view is still detached; the checks below prove the
        // count survives being attached.
        TabItemView tab = new TabItemView(activity);
        tab.setBadge(3);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(tab);
        assertEquals(View.VISIBLE, tab.binding.itemTabBadgeTv.getVisibility());
        assertEquals("3", tab.binding.itemTabBadgeTv.getText().toString());
    }

    @Test
    public void aTabClickRecordsTheEntryModel() {
        MainActivity activity = launch();
        TabLayout tabs = activity.binding.mainBottomLayout;
        // Tab 4 records PHRASE with source TAB, and tab 5 records LOTTERY. Selecting tab 0
        // afterwards leaves LOTTERY in place, so that tab records no model.
        tabs.getTabAt(4).select();
        assertEquals(EntrySource.TAB, EntryRecorder.source);
        assertEquals(EntryModel.PHRASE, EntryRecorder.model);
        tabs.getTabAt(5).select();
        assertEquals(EntryModel.LOTTERY, EntryRecorder.model);
        tabs.getTabAt(0).select();
        assertEquals(EntryModel.LOTTERY, EntryRecorder.model);
        // Calling the handler directly with index 9, which lies beyond the seven tabs, and a null
        // view records RALNOTIX.
        activity.onTabClick(9, null);
        assertEquals(EntryModel.RALNOTIX, EntryRecorder.model);
    }

    @Test
    public void aBroadcastSelectsItsTabAndAnUnknownOneNothing() {
        MainActivity activity = launch();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(activity);
        broadcasts.sendBroadcast(new Intent("m_action_lottery"));
        // LocalBroadcastManager delivers on the main looper, so the looper is idled before the
        // selection is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("转盘", selected(activity));
        broadcasts.sendBroadcast(new Intent("m_action_mine"));
        shadowOf(Looper.getMainLooper()).idle();
        // m_action_mine selects no tab, so the lottery tab stays selected.
        assertEquals("转盘", selected(activity));
        broadcasts.sendBroadcast(new Intent("m_action_wallpaper"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("壁纸", selected(activity));
    }

    @Test
    public void theHomeKeyReachesTheHandler() {
        MainActivity activity = launch();
        // This is a system-wide broadcast with reason homekey; the handler's effect can be seen
        // only through its log under the lock tag.
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("lock").stream().anyMatch(l -> l.msg.contains("homekey")));
    }
}
