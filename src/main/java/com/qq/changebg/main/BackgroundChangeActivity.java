/*
 * Shows the background-change screen and connects its views to ChangeBgMainViewModel, which is
 * created lazily on first use. BaseActivity's initBinding must run before initView, because
 * initView, onResume and updateNetworkState all read the binding it sets. initView makes the
 * window lay out edge to edge, logs the page view and wires the back and refresh buttons. It also
 * attaches observers to the view model's list and state data. Each time the screen resumes, it
 * checks the network again, toggling an error banner and a toast.
 */
package com.qq.changebg.main;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import app.kits.core.common.EventTracker;
import com.changebg.feature.ui.databinding.ChangeBgActivityMainBinding;
import com.changebg.feature.ui.page.main.ListDataObserver;
import com.changebg.feature.ui.page.main.RefreshClickAction;
import com.changebg.feature.ui.page.main.StateDataObserver;
import com.changebg.feature.viewmodel.main.ChangeBgMainViewModel;
import app.base.lib.core.app.config.AppComponentHolder;
import app.ui.core.base.page.BaseActivity;
import app.base.lib.core.app.di.BaseAppComponent;
import com.common.lib.core.util.network.NetworkUtil;
import app.util.ClickUtils;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import kotlin.LazyKt;

@Route(path = "/change/background/main")
public final class BackgroundChangeActivity extends BaseActivity {
    public static final int DEFAULT_INDEX;
    /**
     * Null until initBinding runs, so any use before that throws a NullPointerException.
     */
    public ChangeBgActivityMainBinding binding;
    /**
     * Holds a ChangeBgMainViewModel that is only built when getValue is first called, so the
     * activity can be fully constructed before ViewModelProvider receives it.
     */
    public final Lazy viewModel;
    /**
     * The list is created only when this lazy value is first read.
     */
    public final Lazy fragments;

    static {
        DEFAULT_INDEX = 0;
    }

    public BackgroundChangeActivity() {
        viewModel = LazyKt.lazy(new ViewModelInitializer());
        fragments = LazyKt.lazy(ArrayListFactory.INSTANCE);
    }

    final class ViewModelInitializer implements Function0<ChangeBgMainViewModel> {

        public ViewModelInitializer() {
        }

        @Override
        public ChangeBgMainViewModel invoke() {
            // NewInstanceFactory builds the view model through its no-argument constructor, and
            // the provider keeps one instance per activity ViewModelStore, so repeated calls
            // return the same object.
            return new ViewModelProvider(BackgroundChangeActivity.this, new ViewModelProvider.NewInstanceFactory())
                    .get(ChangeBgMainViewModel.class);
        }
    }

    public final ChangeBgMainViewModel getViewModel() {
        return (ChangeBgMainViewModel) this.viewModel.getValue();
    }

    /**
     * Returns whether a network is available and syncs the UI with that answer. Visibility 8
     * (GONE) hides the error banner, and 0 (VISIBLE) shows it. For example, when offline, i
     * becomes 0, the banner appears, a toast is shown and the method returns false.
     */
    public final boolean updateNetworkState() {
        LinearLayout linearLayout;
        int i;
        boolean isConnected = NetworkUtil.isNetworkAvailable(this);
        if (isConnected) {
            linearLayout = this.binding.llNetError;
            i = 8;
        } else {
            linearLayout = this.binding.llNetError;
            i = 0;
        }
        linearLayout.setVisibility(i);
        if (isConnected) {
            return true;
        }
        BaseAppComponent baseAppComponent = AppComponentHolder.baseAppComponent;
        // The toast uses the application context from the base component rather than this
        // activity.
        Toast.makeText(baseAppComponent.applicationProvider.get(), "请检查网络", Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    public void initBinding(Bundle bundle) {
        // Inflates change_bg_activity_main as the content view and returns its generated binding.
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, cn.zandroidvck.vckctsjoy.R.layout.change_bg_activity_main);
        this.binding = (ChangeBgActivityMainBinding) viewDataBinding;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the banner follows network changes made while
        // the screen was away.
        updateNetworkState();
    }

    @Override
    public void initView() {
        Window window = getWindow();
        // Colour 0 is fully transparent, so content drawn under the status bar shows through.
        window.setStatusBarColor(0);
        View decorView = window.getDecorView();
        // 1280 is LAYOUT_STABLE (256) plus LAYOUT_FULLSCREEN (1024).
        decorView.setSystemUiVisibility(1280);
        // layoutInDisplayCutoutMode exists only from API 28; mode 1 lets content extend into the
        // short-edge cutout area.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.layoutInDisplayCutoutMode = 1;
            window.setAttributes(attributes);
        }
        Window window2 = getWindow();
        View decorView2 = window2.getDecorView();
        // fullscreen layout with dark status bar icons
        decorView2.setSystemUiVisibility(9216);
        EventTracker.INSTANCE.onEvent("Z_backgroud_flow_page_show");
        this.binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The return event is logged before finish, so it is recorded on each back tap.
                EventTracker.INSTANCE.onEvent("Z_backgroud_flow_page_return");
                BackgroundChangeActivity.this.finish();
            }
        });
        AppCompatButton appCompatButton = this.binding.layoutNetError.btnRefreshNetwork;
        // The refresh action receives this activity so that it can act on the screen when tapped.
        ClickUtils.setOnSingleClick(appCompatButton, new RefreshClickAction(this));
        // Both observers are tied to this activity's lifecycle, so they receive updates only while
        // it is active and are removed when it is destroyed.
        getViewModel().listData.observe(this, new ListDataObserver<>(this));
        getViewModel().stateData.observe(this, new StateDataObserver<>(this));
    }
}
