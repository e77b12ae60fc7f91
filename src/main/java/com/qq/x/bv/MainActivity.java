/*
 * Runs the main screen: a bottom TabLayout tied to a ViewPager, with its tabs assembled by a
 * lazily built TabsManager. initBinding inflates the layout and stores the binding, which
 * initLayout and the TabLayout and ViewPager getters then need. initLayout styles the window,
 * wires the manager's live data, tab listener and lifecycle, and registers a local broadcast
 * receiver that onDestroy unregisters. Both broadcasts and tab clicks are handled by tab title:
 * broadcasts switch tabs through selectTab, while clicks log analytics events and set the entry
 * source and model in EntryRecorder.
 */
package com.qq.x.bv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.tz.gg.kits.lock.KHReceiver;
import com.tz.gg.kits.newtab.TabsManager;

import java.util.ArrayList;
import java.util.List;

import app.home.page.main.HomePage;
import app.kits.core.common.ConfigState;
import app.kits.core.common.EventTracker;
import app.kits.core.common.state.AppState;
import app.kits.core.tab.host.ConfigTabsObserver;
import app.kits.core.tab.host.GlobalTabsObserver;
import app.kits.core.tab.host.PageTabsObserver;
import app.kits.core.tab.host.TabListObserver;
import app.kits.core.tab.host.TabsHost;
import app.kits.core.tab.host.item.TabDimens;
import app.kits.core.tab.host.item.TabItemParams;
import app.kits.core.tab.route.RoutePage;
import app.main.core.databinding.ActivityMainBinding;
import app.main.core.lock.MainKeyHandler;
import app.report.core.home.entry.EntryModel;
import app.report.core.home.entry.EntryRecorder;
import app.report.core.home.entry.EntrySource;
import app.report.core.home.stage.LaunchStage;
import app.ui.core.base.page.BaseActivity;
import app.base.common.lib.log.vlog.VLog;

import cn.zandroidvck.vckctsjoy.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Route(path = "/app/main")
public final class MainActivity extends BaseActivity implements TabsHost, HomePage {
    /**
     * Null until initBinding runs. Every accessor here throws the uninitialized-property exception
     * if it reads this while it is still null.
     */
    public ActivityMainBinding binding;
    /**
     * Created on the first getValue call, which initLayout makes. The factory passes this activity
     * as both lifecycle owner and tabs host.
     */
    public final Lazy tabsManager = LazyKt.lazy(new TabsManagerFactory());
    /**
     * Registered with LocalBroadcastManager in initLayout and removed in onDestroy. Each handled
     * action selects the tab with the matching title. A null intent, a null action or any other
     * action, including m_action_mine, which the filter also accepts, does nothing.
     */
    public final BroadcastReceiver tabReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action;
            if (!(intent == null || (action = intent.getAction()) == null)) {
                Intrinsics.checkNotNullExpressionValue(action, "intent?.action ?: return");
                switch (action) {
                    case "m_action_lottery":
                        MainActivity.selectTab(MainActivity.this, "转盘");
                        return;
                    case "m_action_ralnotix":
                        MainActivity.selectTab(MainActivity.this, "赚钱");
                        return;
                    case "m_action_wallpaper":
                        MainActivity.selectTab(MainActivity.this, "壁纸");
                        return;
                    case "m_action_phrase":
                        MainActivity.selectTab(MainActivity.this, "成语");
                        return;
                    default:
                        return;
                }
            }
        }
    };

    // Builds the tabs manager on first access, bound to this activity as owner and host.
    private final class TabsManagerFactory extends Lambda<TabsManager> implements Function0<TabsManager> {
        TabsManagerFactory() {
            super(0);
        }

        @Override
        public TabsManager invoke() {
            return new TabsManager(MainActivity.this, MainActivity.this);
        }
    }

    // Selects the bottom tab whose title equals the given one, if present.
    public static final void selectTab(MainActivity mainActivity, String str) {
        // Static, and takes the activity as a parameter so the anonymous receiver can call it.
        // Scans tabs from index 0 and selects the first whose text equals str. If no tab matches,
        // nothing is selected and the current tab stays.
        ActivityMainBinding activityBinding = mainActivity.binding;
        TabLayout.Tab foundTab = null;
        if (activityBinding != null) {
            TabLayout tabLayout = activityBinding.mainBottomLayout;
            Intrinsics.checkNotNullExpressionValue(tabLayout, "binding.mainBottomLayout");
            int tabCount = tabLayout.getTabCount();
            int i = 0;
            while (true) {
                if (i >= tabCount) {
                    break;
                }
                ActivityMainBinding loopBinding = mainActivity.binding;
                if (loopBinding != null) {
                    TabLayout.Tab tab = loopBinding.mainBottomLayout.getTabAt(i);
                    // A null tab at an index is skipped, but i still advances below, so the loop
                    // ends after tabCount positions.
                    if (tab != null) {
                        Intrinsics.checkNotNullExpressionValue(tab, "binding.mainBottomLayout\u2026tTabAt(index) ?: continue");
                        if (Intrinsics.areEqual(str, tab.getText())) {
                            foundTab = tab;
                            break;
                        }
                    }
                    i++;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            if (foundTab != null) {
                foundTab.select();
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initLayout, so LocalBroadcastManager no longer holds or
        // calls this receiver after the activity is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.tabReceiver);
    }

    @Override
    public TabLayout getTabLayout() {
        ActivityMainBinding activityBinding = this.binding;
        if (activityBinding != null) {
            TabLayout tabLayout = activityBinding.mainBottomLayout;
            Intrinsics.checkNotNullExpressionValue(tabLayout, "binding.mainBottomLayout");
            return tabLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public List<TabItemParams> buildTabItems(List<TabItemParams> list) {
        Intrinsics.checkNotNullParameter(list, "validList");
        ArrayList<TabItemParams> arrayList = new ArrayList<>();
        arrayList.add(new TabItemParams("壁纸", R.drawable.selector_bottom_wallpaper, "壁纸", new RoutePage("/wallpaper/main"), null, false));
        arrayList.add(new TabItemParams("相机", R.drawable.selector_bottom_home, "相机", new RoutePage("/magic/camera/home"), null, false));
        arrayList.add(createVideoTab());
        arrayList.add(createNewsTab());
        arrayList.addAll(list);
        return arrayList;
    }

    @Override
    public TabItemParams createVideoTab() {
        // The video and news tabs pass null where the first two fixed tabs pass a RoutePage.
        return new TabItemParams("3", R.drawable.selector_bottom_video, "视频", null, null, false);
    }

    @Override
    public TabItemParams createNewsTab() {
        return new TabItemParams("4", R.drawable.selector_bottom_news, "资讯", null, null, false);
    }

    @Override
    public void initLayout() {
        VLog.scoped("magic:cam").log("MainActivity initLayout");
        EventTracker.INSTANCE.onEvent("app_home_show");
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        Intrinsics.checkNotNullParameter(window, "window");
        // Colour 0 is fully transparent, so content laid out under the status bar shows through
        // it.
        window.setStatusBarColor(0);
        View decorView = window.getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Display cutout modes exist from API 28. Short-edges lets the window extend into a cutout
        // along the short edges of the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(attributes);
        }
        Window window2 = getWindow();
        Intrinsics.checkNotNullExpressionValue(window2, "window");
        View decorView2 = window2.getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView2, "window.decorView");
        // This call replaces the flags set above rather than adding to them. The final visibility
        // is layout-fullscreen plus a light status bar, without LAYOUT_STABLE.
        decorView2.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Static values shared by tab items, set before the tab observers below are attached.
        TabDimens.textColorRes = R.color.bottom_text;
        TabDimens.textSize = 12.0f;
        TabsManager tabsManager2 = (TabsManager) this.tabsManager.getValue();
        // Changes in either AppState.source or ConfigState.source reach refreshFlag. Its observer
        // and the tabs observer are bound to the owner's lifecycle.
        tabsManager2.refreshFlag.addSource(AppState.source, new GlobalTabsObserver<>(tabsManager2));
        tabsManager2.refreshFlag.addSource(ConfigState.source, new ConfigTabsObserver<>(tabsManager2));
        tabsManager2.refreshFlag.observe(tabsManager2.owner, new PageTabsObserver<>(tabsManager2));
        tabsManager2.tabs.observe(tabsManager2.owner, new TabListObserver<>(tabsManager2));
        // getTabLayout and getViewPager both read the binding, so initBinding must have run before
        // this point.
        tabsManager2.host.getTabLayout().addOnTabSelectedListener(tabsManager2.tabSelectedListener);
        tabsManager2.host.getTabLayout().setupWithViewPager(tabsManager2.host.getViewPager());
        tabsManager2.owner.getLifecycle().addObserver(tabsManager2);
        new KHReceiver(new MainKeyHandler(this)).register(this);
        // Only these actions reach tabReceiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("m_action_lottery");
        intentFilter.addAction("m_action_ralnotix");
        intentFilter.addAction("m_action_phrase");
        intentFilter.addAction("m_action_mine");
        intentFilter.addAction("m_action_wallpaper");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.tabReceiver, intentFilter);
        ActivityMainBinding activityBinding = this.binding;
        if (activityBinding != null) {
            ViewPager viewPager = activityBinding.mainViewpager;
            Intrinsics.checkNotNullExpressionValue(viewPager, "binding.mainViewpager");
            // Keeps up to five pages on each side of the current one. From page 0, pages 1 to 5
            // stay alive, so with six or fewer tabs no page is destroyed when switching.
            viewPager.setOffscreenPageLimit(5);
            LaunchStage.mark(2L);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onPageReady() {
    }

    @Override
    public ViewPager getViewPager() {
        ActivityMainBinding activityBinding = this.binding;
        if (activityBinding != null) {
            ViewPager viewPager = activityBinding.mainViewpager;
            Intrinsics.checkNotNullExpressionValue(viewPager, "binding.mainViewpager");
            return viewPager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public TabItemParams getHeaderTab() {
        return null;
    }

    @Override
    public TabItemParams getFooterTab() {
        return null;
    }

    @Override
    public void onTabClick(int i, TabItemParams tabItem) {
        // RALNOTIX is the model set for the "赚钱" title and also the fallback after the switch.
        EntryModel defaultModel = EntryModel.RALNOTIX;
        EntrySource tabSource = EntrySource.TAB;
        Intrinsics.checkNotNullParameter(tabSource, "_source");
        // The source is set to TAB on every click, before any title check, so it is set even for a
        // null item.
        EntryRecorder.source = tabSource;
        String str = null;
        if (tabItem != null) {
            str = tabItem.title;
        }
        if (str != null) {
            // The "壁纸", "相机", "视频" and "资讯" titles only log events. They leave EntryRecorder.model
            // at whatever value it already held.
            switch (str) {
                case "壁纸":
                    EventTracker.INSTANCE.onEvent("Z_tab_wallpaper_click");
                    return;
                case "成语": {
                    EventTracker.INSTANCE.onEvent("nav_idiom");
                    EntryModel phraseModel = EntryModel.PHRASE;
                    Intrinsics.checkNotNullParameter(phraseModel, "model");
                    EntryRecorder.model = phraseModel;
                    return;
                }
                case "相机": {
                    EventTracker tracker = EventTracker.INSTANCE;
                    tracker.onEvent("nav_edit_image");
                    tracker.onEvent("Z_tab_camera_click");
                    return;
                }
                case "视频":
                    EventTracker.INSTANCE.onEvent("Z_tab_video_click");
                    return;
                case "资讯": {
                    EventTracker tracker = EventTracker.INSTANCE;
                    tracker.onEvent("nav_news");
                    tracker.onEvent("Z_tab_news_click");
                    return;
                }
                case "赚钱":
                    EventTracker.INSTANCE.onEvent("nav_god_wealth");
                    Intrinsics.checkNotNullParameter(defaultModel, "model");
                    EntryRecorder.model = defaultModel;
                    return;
                case "转盘": {
                    EventTracker.INSTANCE.onEvent("nav_turntable");
                    EntryModel lotteryModel = EntryModel.LOTTERY;
                    Intrinsics.checkNotNullParameter(lotteryModel, "model");
                    EntryRecorder.model = lotteryModel;
                    return;
                }
                default:
                    break;
            }
        }
        // Reached for a null tab item, a null title or an unmatched title. These fall back to
        // RALNOTIX, the same model as "赚钱".
        Intrinsics.checkNotNullParameter(defaultModel, "model");
        EntryRecorder.model = defaultModel;
    }

    @Override
    public void initBinding(Bundle bundle) {
        // setContentView inflates activity_main and makes it the content view. The returned
        // binding is what every other method here reads through this.binding.
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "DataBindingUtil.setConte\u2026, R.layout.activity_main)");
        this.binding = (ActivityMainBinding) viewDataBinding;
    }
}
