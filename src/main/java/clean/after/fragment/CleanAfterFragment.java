package clean.after.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.analytics.event.report.EventTracker;
import app.base.ui.view.fragment.binding.BaseBindingFragment;
import app.core.ads.display.manager.AdShowManager;
import app.core.main.ClickUtils;
import app.core.main.callback.ResultCallback;
import app.core.main.databinding.OpenFragmentCleanAfterBinding;
import app.core.main.features.popup.clean.CleanViewModel;
import app.core.main.features.popup.clean.CleanViewModelFactory;
import app.util.text.strings.StringConcat;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 *
 * Clean after 核心逻辑弹窗
 */
public final class CleanAfterFragment extends BaseBindingFragment {
    public static final int ZERO_CODE = 0;
    public final Lazy viewModel$delegate = oO00OO.o0oOoo.o0oOoo.o0oo0OoO.o0oOoo.o0ooOoO(new ViewModelInitializer());
    public ResultCallback<Boolean> clickCallback;
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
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
            // requireActivity throws when the fragment is detached, so the first getViewModel call
            // must come after attach.
            FragmentActivity activity = CleanAfterFragment.this.requireActivity();
            CleanViewModelFactory factory = new CleanViewModelFactory();
            ViewModelStore viewModelStore = activity.getViewModelStore();
            String canonicalName = CleanViewModel.class.getCanonicalName();
            if (canonicalName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            Class<CleanViewModel> modelClass = CleanViewModel.class;
            // Same key that ViewModelProvider.get uses for this class, so any ViewModelProvider
            // lookup of CleanViewModel on this activity shares the instance.
            String key = StringConcat.concat("androidx.lifecycle.ViewModelProvider.DefaultKey:",
                    canonicalName);
            ViewModel viewModel = viewModelStore.mMap.get(key);
            // An existing instance is reused. It is passed to onRequery only when the factory
            // implements OnRequeryFactory.
            if (modelClass.isInstance(viewModel)) {
                if ((Object) factory instanceof ViewModelProvider.OnRequeryFactory) {
                    ((ViewModelProvider.OnRequeryFactory) (Object) factory).onRequery(viewModel);
                }
            } else {
                viewModel = (Object) factory instanceof ViewModelProvider.KeyedFactory
                        ? ((ViewModelProvider.KeyedFactory) (Object) factory).create(key, CleanViewModel.class) : factory.create(CleanViewModel.class);
                // An older entry under this key can only be a different type. It is cleared after
                // being replaced.
                ViewModel previous = viewModelStore.mMap.put(key, viewModel);
                if (previous != null) {
                    previous.onCleared();
                }
            }
            return (CleanViewModel) viewModel;
        }
    }

    @Override
    public ViewDataBinding onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated with attachToParent false, so the parent ViewGroup is not changed here.
        OpenFragmentCleanAfterBinding binding = (OpenFragmentCleanAfterBinding) ViewDataBinding.inflateInternal(layoutInflater,
                cn.zandroidvck.vckctsjoy.R.layout.open_fragment_clean_after, viewGroup, false, null);
        return binding;
    }

    @Override
    public void onPreload() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The close event is sent on every view teardown. The activity-scoped view model stays
        // reachable after super.onDestroyView.
        EventTracker.track("B_popup_function_level_close", getViewModel().getConfig().eventValue);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventTracker.track("B_popup_function_level_show", getViewModel().getConfig().eventValue);
        ((OpenFragmentCleanAfterBinding) getBinding()).setData(getViewModel().getConfig().data);
        AdShowManager instance = AdShowManager.INSTANCE;
        AdShowManager manager = AdShowManager.getInstance();
        FrameLayout frameLayout = ((OpenFragmentCleanAfterBinding) getBinding()).cleanAfterAdLayout;
        // The observer sends show and click events for the "game_clean" placement into the frame
        // layout.
        manager.showAd("game_clean", frameLayout, this, new AdResultObserver<>(this));
        ConstraintLayout constraintLayout = ((OpenFragmentCleanAfterBinding) getBinding()).rootLayout;
        // The root layout and the close icon share one listener. Both report TRUE, and nothing
        // happens while clickCallback is unset.
        ClickUtils.setOnClickListener(constraintLayout, this.clickListener);
        ImageView imageView = ((OpenFragmentCleanAfterBinding) getBinding()).cleanAfterCloseIv;
        ClickUtils.setOnClickListener(imageView, this.clickListener);
        // CleanAfterJob is launched only for a positive duration. A zero or negative duration
        // skips it.
        if (getViewModel().getConfig().duration > 0) {
            oO00OO.o0oOoo.o0oOoo.o0oo0OoO.o0oOoo.oOoOo0O(getCoroutineScope(), null, null, new CleanAfterJob(this, null), 3, null);
        }
    }

    /**
     * Created lazily on first call and cached in the delegate after that.
     */
    public final CleanViewModel getViewModel() {
        return (CleanViewModel) this.viewModel$delegate.getValue();
    }

}
