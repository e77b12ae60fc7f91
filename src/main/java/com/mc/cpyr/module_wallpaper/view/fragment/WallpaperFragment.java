/*
 * Hosts the wallpaper screen: it inflates the main binding, sets up the toolbar and entry buttons,
 * and styles the custom tab views. An activity-scoped WallpaperViewModel is created lazily and
 * shared through getViewModel. onCreateView attaches tab and page observers to the view lifecycle,
 * and onResume re-binds the load-state observer. onResume also switches between the content and
 * the offline error layout based on connectivity, and may show a one-off ad dialog driven by a
 * stored flag. The refresh button reloads data by launching WallpaperRefreshBlock on the IO
 * dispatcher.
 */
package com.mc.cpyr.module_wallpaper.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.lib.core.util.network.NetworkUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.Objects;

import app.base.BaseBindingFragment;
import app.base.BaseViewModel;
import app.base.ErrorState;
import app.base.LoadState;
import app.base.SuccessState;
import app.base.UiState;
import app.common.config.AdConfigManager;
import app.base.lib.core.app.config.AppComponentHolder;
import app.base.common.lib.log.vlog.VLog;
import app.ad.AdDialogFragment;
import app.kits.core.common.EventTracker;
import app.core.common.service.audit.AuditSwitch;
import app.util.ClickUtils;
import app.wallpaper.databinding.WallpaperFragmentMainBinding;
import app.wallpaper.detail.guide.BzHbClickAction;
import app.wallpaper.detail.guide.PageDataObserver;
import app.wallpaper.detail.guide.TabDataObserver;
import app.wallpaper.detail.guide.ToolbarActionClickListener;
import app.wallpaper.detail.guide.WallpaperTabFragment;
import app.wallpaper.viewmodel.WallpaperRefreshBlock;
import app.wallpaper.viewmodel.WallpaperViewModel;

import cn.zandroidvck.vckctsjoy.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

import kotlinx.coroutines.Dispatchers;

@Route(path = "/wallpaper/main")
public final class WallpaperFragment extends BaseBindingFragment {

    public static final int DEFAULT_POSITION = 0;

    /**
     * Created on first getValue. Because the initializer calls requireActivity, the first access
     * must happen while the fragment is attached.
     */
    public final Lazy viewModel = LazyKt.lazy(new ViewModelInitializer());

    // The view model is scoped to the hosting activity
    class ViewModelInitializer implements Function0<WallpaperViewModel> {
        @Override
        public WallpaperViewModel invoke() {
            return new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory())
                    .get(WallpaperViewModel.class);
        }

        ViewModelInitializer() {
        }
    }

    /**
     * Mutable tab list, created empty on first access through TabListFactory. onResume clears it
     * whenever the offline layout is shown.
     */
    public final Lazy tabList = LazyKt.lazy(TabListFactory.INSTANCE);

    public final List<WallpaperTabFragment> getTabList() {
        return (List)this.tabList.getValue();
    }

    @Override
    public BaseViewModel getViewModel() {
        // Hands the base class the same activity-scoped instance that the observers and refresh
        // action use.
        return getWallpaperViewModel();
    }

    @Override
    public void initData() {

    }

    @Override
    public void setUpViews() {
        // The event is logged every time the views are set up, before any toolbar work.
        EventTracker.INSTANCE.onEvent("Z_wallpaper_flow_page_show");

        if(isAdded()){
            View main_toolbar_temp = ((WallpaperFragmentMainBinding) getBinding()).wallpaperToolbar;
            Resources exactResources = Resources.getSystem();
            // Converts 8dp to pixels with the system display density and rounds the result, e.g.
            // density 2.75 gives 22px. Only the left padding changes; the top, right and bottom
            // padding are kept.
            int dp =8;
            int padding = MathKt.roundToInt(dp * exactResources.getDisplayMetrics().density);
            main_toolbar_temp.setPadding(padding, main_toolbar_temp.getPaddingTop(),main_toolbar_temp.getPaddingRight(),main_toolbar_temp.getPaddingBottom());
        }

        FragmentActivity activity = requireActivity();
        // Resolves to null when the host is not an AppCompatActivity, so the toolbar is then
        // neither installed nor stripped of its title.
        AppCompatActivity host = (AppCompatActivity)(activity instanceof AppCompatActivity ? activity : null);

        if (host != null) {
            Toolbar toolbar = ((WallpaperFragmentMainBinding) getBinding()).wallpaperToolbar;
            // Installs the binding's toolbar through the activity's AppCompat delegate, so the
            // getSupportActionBar call below returns an action bar backed by that toolbar.
            host.getDelegate().setSupportActionBar(toolbar);
        }

        if (host != null) {
            ActionBar actionBar = host.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
            }
        }
        ((WallpaperFragmentMainBinding) getBinding()).wallpaperActionButton.setOnClickListener(new ToolbarActionClickListener(this));
        // INVISIBLE, unlike GONE, keeps the image's space in the toolbar layout. The click handler
        // below is attached in both cases.
        if (AuditSwitch.INSTANCE.shouldHideEntry()) {
            ImageView imageView = ((WallpaperFragmentMainBinding) getBinding()).wallpaperBzHb;
            imageView.setVisibility(View.INVISIBLE);
        } else {
            ImageView imageView2 = ((WallpaperFragmentMainBinding) getBinding()).wallpaperBzHb;
            imageView2.setVisibility(View.VISIBLE);
        }
        ImageView imageView3 = ((WallpaperFragmentMainBinding) getBinding()).wallpaperBzHb;
        ClickUtils.setOnSingleClick(imageView3, new BzHbClickAction(this));
        AppCompatButton appCompatButton = ((WallpaperFragmentMainBinding) getBinding()).layoutNetError.btnRefreshNetwork;
        ClickUtils.setOnSingleClick(appCompatButton, new RefreshClickListener());
    }

    class RefreshClickListener implements Function1<View, Unit> {
        @Override
        public Unit invoke(View view) {
            // Reload the wallpaper data in the view model's scope
            WallpaperViewModel wallpaperViewModel = WallpaperFragment.this.getWallpaperViewModel();
            // Reload work runs on the IO dispatcher through the view model's own launch, so it is
            // not tied to this fragment's view.
            wallpaperViewModel.launch(Dispatchers.getIO(),
                    new WallpaperRefreshBlock(wallpaperViewModel, null));
            return Unit.INSTANCE;
        }

        RefreshClickListener() {
        }
    }

    @Override
    public ViewDataBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return WallpaperFragmentMainBinding.inflate(inflater, container, false);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call runs first so the binding exists before the observers can touch views.
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        VLog.Scoped logger = VLog.scoped("magic:cam");
        logger.d("WallpaperFragment onCreateView");
        // Both observers use the view lifecycle owner, so they are detached automatically when the
        // view is destroyed and re-added when it is recreated.
        getWallpaperViewModel().tabData.observe(getViewLifecycleOwner(), new TabDataObserver<>(this));
        getWallpaperViewModel().pageData.observe(getViewLifecycleOwner(), new PageDataObserver<>(this));
        return onCreateView;
    }

    /**
     * Applies the selected or unselected look to a tab's custom view. A null tab leaves both views
     * null, so nothing is changed.
     */
    public final void updateTabStyle(TabLayout.Tab tab, boolean isSelected) {
        // Attach the custom tab layout before styling it
        View customView = tab != null ? tab.getCustomView() : null;
        // Inflates the custom tab layout only when the tab has none yet, so repeated calls reuse
        // the existing view.
        if (customView == null && tab != null) {
            tab.setCustomView(R.layout.wallpaper_custom_tab_select);
        }
        TextView textView2;
        if (tab == null || (customView = tab.getCustomView()) == null) {
            textView2 = null;
        } else {
            textView2 = (TextView)customView.findViewById(R.id.tab_custom_text_select);
        }
        ImageView imageView2;
        if (tab == null || (customView = tab.getCustomView()) == null) {
            imageView2 = null;
        } else {
            imageView2 = (ImageView)customView.findViewById(R.id.tab_custom_img_select);
        }
        if (isSelected) {
            if (textView2 != null) {
                // If the tab has no text, String.valueOf yields the literal "null".
                textView2.setText(String.valueOf(tab.getText()));
                // Selected tabs use 22sp bold text in the black color and show the indicator
                // image. Unselected tabs use 16sp regular text in the gray color and hide the
                // image with GONE.
                textView2.setTextSize(22.0F);
                Context context = getContext();
                Resources resources = context != null ? context.getResources() : null;
                Integer num = resources != null ? resources.getColor(R.color.tab_text_color_black) : null;
                // With no context, because the fragment is detached, num is null and
                // requireNonNull throws a NullPointerException.
                Objects.requireNonNull(num);
                textView2.setTextColor(num.intValue());
                textView2.setTypeface(Typeface.DEFAULT_BOLD);
            }
            if (imageView2 != null) {
                imageView2.setVisibility(View.VISIBLE);
            }
        } else {
            if (textView2 != null) {
                textView2.setText(String.valueOf(tab.getText()));
                textView2.setTextSize(16.0F);
                textView2.setTypeface(Typeface.DEFAULT);
                Context context = getContext();
                Resources resources = context != null ? context.getResources() : null;
                Integer num = resources != null ? resources.getColor(R.color.tab_text_color_gray) : null;
                Objects.requireNonNull(num);
                textView2.setTextColor(num.intValue());
            }
            if (imageView2 != null) {
                imageView2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public final WallpaperViewModel getWallpaperViewModel() {
        // Reading the Lazy here triggers ViewModelInitializer on the first call.
        return (WallpaperViewModel)viewModel.getValue();
    }

    @Override
    public void onError(String msg) {
    }
    @Override
    public void onResume() {
        super.onResume();

        // Removing the old observers before observing again keeps exactly one observer per resume.
        // Without it, each resume would stack another observer bound to the fragment's own
        // lifecycle.
        getWallpaperViewModel().loadState.removeObservers(this);
        getWallpaperViewModel().loadState.observe(this, new Observer<UiState>() {
            @Override
            public void onChanged(UiState loadState) {
                // LoadState shows the progress bar and its tip, SuccessState and ErrorState hide
                // both, and any other UiState leaves them unchanged.
                if (loadState instanceof LoadState) {
                    VLog.scoped("magic:cam").d("LoadState wallpaper");
                    ProgressBar bar = ((WallpaperFragmentMainBinding) getBinding()).wallpaperLoading;
                    bar.setVisibility(View.VISIBLE);
                    TextView textView = ((WallpaperFragmentMainBinding) getBinding()).wallpaperLoadingTip;
                    textView.setVisibility(View.VISIBLE);
                }else if(loadState instanceof SuccessState){
                    VLog.scoped("magic:cam").d("SuccessState wallpaper");
                    hideLoading();
                }else if(loadState instanceof ErrorState){
                    VLog.scoped("magic:cam").d("ErrorState wallpaper");
                    hideLoading();
                }
            }
        });


        // Online, only the error layout is hidden and the loading views are left to the load-state
        // observer. Offline or detached, loading is hidden, the error layout replaces the tabs and
        // pager, the tab list is emptied, and a toast is shown.
        if (isAdded()) {
            Context context = requireContext();
            if (NetworkUtil.isNetworkAvailable(context)) {
                LinearLayout linearLayout = ((WallpaperFragmentMainBinding) getBinding()).llNetError;
                linearLayout.setVisibility(View.GONE);
                HorizontalScrollView horizontalScrollView = ((WallpaperFragmentMainBinding) getBinding()).wallpaperTab;
                horizontalScrollView.setVisibility(View.VISIBLE);
                ViewGroup viewGroup = ((WallpaperFragmentMainBinding) getBinding()).wallpaperViewPager;
                viewGroup.setVisibility(View.VISIBLE);
            }else{
                hideLoading();

                LinearLayout linearLayout = ((WallpaperFragmentMainBinding) getBinding()).llNetError;
                linearLayout.setVisibility(View.VISIBLE);
                HorizontalScrollView horizontalScrollView = ((WallpaperFragmentMainBinding) getBinding()).wallpaperTab;
                horizontalScrollView.setVisibility(View.GONE);
                ViewGroup viewGroup = ((WallpaperFragmentMainBinding) getBinding()).wallpaperViewPager;
                viewGroup.setVisibility(View.GONE);
                getTabList().clear();
                // The toast uses the application context from AppComponentHolder rather than the
                // fragment's own context.
                Toast.makeText(
                        AppComponentHolder.baseAppComponent.contextProvider.get(),
                        "请检查网络",
                        Toast.LENGTH_SHORT
                ).show();

            }
        }else{
            hideLoading();

            LinearLayout linearLayout = ((WallpaperFragmentMainBinding) getBinding()).llNetError;
            linearLayout.setVisibility(View.VISIBLE);
            HorizontalScrollView horizontalScrollView = ((WallpaperFragmentMainBinding) getBinding()).wallpaperTab;
            horizontalScrollView.setVisibility(View.GONE);
            ViewGroup viewGroup = ((WallpaperFragmentMainBinding) getBinding()).wallpaperViewPager;
            viewGroup.setVisibility(View.GONE);
            getTabList().clear();
            Toast.makeText(
                    AppComponentHolder.baseAppComponent.contextProvider.get(),
                    "请检查网络",
                    Toast.LENGTH_SHORT
            ).show();
        }


        AdConfigManager adConfigManager = AdConfigManager.HOLDER;
        // The flag defaults to false when absent. When it is true, an ad dialog is shown on the
        // parent fragment manager and the flag is then written back as false through HOLDER's
        // settings.
        if(AdConfigManager.getInstance().settings.getBoolean("show_home_ad_status", false)){
            VLog.Scoped logger = VLog.scoped("magic:cam");
            logger.d("FenriZaFragment 展示插屏广告");
            AdDialogFragment dialog = new AdDialogFragment();
            FragmentManager fm = getParentFragmentManager();
            dialog.showDialog(fm, "CameraHomeAdDialog");
            adConfigManager.settings.putBoolean("show_home_ad_status", false);
        }
    }

    /**
     * Hides the progress bar and its tip with GONE. It is called from both the load-state observer
     * and the offline branches of onResume.
     */
    public final void hideLoading(){
        ProgressBar bar2 = ((WallpaperFragmentMainBinding) getBinding()).wallpaperLoading;
        bar2.setVisibility(View.GONE);
        TextView textView2 = ((WallpaperFragmentMainBinding) getBinding()).wallpaperLoadingTip;
        textView2.setVisibility(View.GONE);
    }
}
