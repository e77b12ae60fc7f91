/*
 * Shows a popup whose content, event tag and timer come from a view model shared across the
 * hosting activity. When the view is created, it tracks a show event, binds the config data, loads
 * a native ad into the ad frame, and wires the root layout and the close icon to one listener that
 * reports true to clickCallback. When the config duration is positive, it also starts a coroutine
 * job, and destroying the view tracks a close event. The first getViewModel call needs an attached
 * fragment, since the lazy lookup calls requireActivity.
 */
package clean.after.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.kits.core.common.EventTracker;
import app.base.ui.BaseBindingFragment;
import app.ad.AdManager;
import app.util.ClickUtils;
import app.feature.open.callback.ResultCallback;
import app.core.main.databinding.OpenFragmentCleanAfterBinding;
import app.core.main.features.popup.clean.CleanViewModel;
import app.open.lib.module.scenes.ViewModelFactory;
import app.util.text.StringUtils;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 *
 * Clean after 核心逻辑弹窗
 */
public final class CleanAfterFragment extends BaseBindingFragment {
    public static final int ZERO_CODE = 0;
    /**
     * Created on the first getViewModel call and then cached, so later calls return the same
     * instance.
     */
    public final Lazy viewModel = kotlin.LazyKt.lazy(new ViewModelInitializer());
    /**
     * Stays null until assigned by other code, so clicks before that do nothing.
     */
    public ResultCallback<Boolean> clickCallback;
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            // Read at click time, so a callback assigned after view creation still receives the
            // result.
            ResultCallback<Boolean> callback = CleanAfterFragment.this.clickCallback;
            if (callback != null) {
                callback.onResult(Boolean.TRUE);
            }
        }
    };

    public CleanAfterFragment() {

    }

    // Looks up the activity-scoped view model the same way ViewModelProvider.get does
    final class ViewModelInitializer extends Lambda<CleanViewModel> implements Function0<CleanViewModel> {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public CleanViewModel invoke() {
            FragmentActivity activity = CleanAfterFragment.this.requireActivity();
            ViewModelFactory factory = new ViewModelFactory();
            ViewModelStore viewModelStore = activity.getViewModelStore();
            // Local and anonymous classes have no canonical name, so they cannot form the key.
            String canonicalName = CleanViewModel.class.getCanonicalName();
            if (canonicalName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            Class<CleanViewModel> modelClass = CleanViewModel.class;
            // Uses the same key format that ViewModelProvider.get(Class) builds, so this lookup
            // and any plain get on the activity share one instance.
            String key = StringUtils.concat("androidx.lifecycle.ViewModelProvider.DefaultKey:",
                    canonicalName);
            // Scoped to the activity's store, so other fragments of that activity see the same
            // config.
            ViewModel viewModel = new ViewModelProvider(activity, factory).get(key, modelClass);
            return (CleanViewModel) viewModel;
        }
    }

    @Override
    public ViewDataBinding onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated without attaching to viewGroup.
        OpenFragmentCleanAfterBinding binding = (OpenFragmentCleanAfterBinding) DataBindingUtil.inflate(layoutInflater,
                cn.zandroidvck.vckctsjoy.R.layout.open_fragment_clean_after, viewGroup, false, null);
        return binding;
    }

    @Override
    public void onPreload() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tracked in onDestroyView, so it fires on every view teardown, not only when the user
        // closes the popup.
        EventTracker.track("B_popup_function_level_close", getViewModel().getConfig().eventValue);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventTracker.track("B_popup_function_level_show", getViewModel().getConfig().eventValue);
        ((OpenFragmentCleanAfterBinding) getBinding()).setData(getViewModel().getConfig().data);
        AdManager manager = AdManager.getInstance();
        FrameLayout frameLayout = ((OpenFragmentCleanAfterBinding) getBinding()).cleanAfterAdLayout;
        manager.showNativeAd("game_clean", frameLayout, this, new AdResultObserver<>(this));
        ConstraintLayout constraintLayout = ((OpenFragmentCleanAfterBinding) getBinding()).rootLayout;
        ClickUtils.setOnClickListener(constraintLayout, this.clickListener);
        ImageView imageView = ((OpenFragmentCleanAfterBinding) getBinding()).cleanAfterCloseIv;
        ClickUtils.setOnClickListener(imageView, this.clickListener);
        // A duration of zero or below skips the timed job entirely.
        if (getViewModel().getConfig().duration > 0) {
            kotlinx.coroutines.BuildersKt.launch(getCoroutineScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CleanAfterJob(this));
        }
    }

    public final CleanViewModel getViewModel() {
        return (CleanViewModel) this.viewModel.getValue();
    }

}
