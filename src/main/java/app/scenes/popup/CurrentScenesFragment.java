/*
 * Shows a popup page backed by a SceneViewModel shared with the host activity and created lazily
 * on first use. When the base class asks it to play its animation, it logs a show event and builds
 * a TaskChain of three SceneStep entries (0, 1, 2). It starts that chain in the fragment's
 * lifecycle coroutine scope, wires a single-click handler to the close view and shows or hides
 * that view from the scene data. When the view is destroyed it logs a close event carrying the
 * scene name.
 */
package app.scenes.popup;

import kotlin.jvm.functions.Function2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.base.ui.BaseBindingFragment;
import app.base.core.ui.common.timeout.TaskChain;
import app.chain.ext.ChainExt;
import app.util.ClickUtils;
import app.open.lib.databinding.CurrentLayoutBinding;
import app.open.lib.module.scenes.SceneViewModel;
import app.open.lib.module.scenes.ViewModelFactory;
import app.kits.core.common.EventTracker;

import cn.zandroidvck.vckctsjoy.R;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.SceneStep;

public final class CurrentScenesFragment extends BaseBindingFragment {
    /**
     * Resolved on the first getViewModel call, which needs the fragment attached because the
     * provider calls requireActivity.
     */
    public final kotlin.Lazy viewModel;

    public final Function2<Fragment, Boolean, kotlin.Unit> callback;

    public CurrentScenesFragment(Function2<? super Fragment, ? super Boolean, kotlin.Unit> callback) {
        super();
        this.callback = (Function2<Fragment, Boolean, kotlin.Unit>) callback;
        this.viewModel = kotlin.LazyKt.lazy(new CurrentViewModelProvider());
    }

    /**
     * Runs at most once, through kotlin's lazy, and hands back the activity's SceneViewModel.
     */
    final class CurrentViewModelProvider extends kotlin.jvm.internal.Lambda<SceneViewModel> implements kotlin.jvm.functions.Function0<SceneViewModel> {
        CurrentViewModelProvider() {
            super(0);
        }

        @Override
        public SceneViewModel invoke() {
            // Activity-scoped view model lookup, keyed like ViewModelProvider's default key
            FragmentActivity activity = requireActivity();
            ViewModelFactory factory = new ViewModelFactory();
            String canonicalName = SceneViewModel.class.getCanonicalName();
            if (canonicalName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            // Using the default key means ScenesSummaryFragment, which builds the same key against
            // the same activity, gets this same instance.
            String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
            return new ViewModelProvider(activity, factory).get(key, SceneViewModel.class);
        }
    }

    @Override
    public ViewDataBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        CurrentLayoutBinding binding = (CurrentLayoutBinding) DataBindingUtil.inflate(inflater,
                R.layout.open_fragment_scenes_current, container, false, null);
        return binding;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The lookup here can create the view model if nothing read it earlier.
        EventTracker.track("B_popup_close_click", getViewModel().getSceneName());
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onPlayAnimation() {
        EventTracker.track("B_popup_function_animation_show", getViewModel().getSceneName());
        kotlinx.coroutines.CoroutineScope LifecycleScope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this);
        TaskChain taskChain = new TaskChain(null);
        SceneChainCallback listener = new SceneChainCallback(this);
        // One listener serves as both the per-step callback and the end callback, and it is set
        // before any step is added or the chain is launched.
        taskChain.callback = listener;
        taskChain.endCallback = listener;
        ChainExt.addStep(this, taskChain, new SceneStep(0, this));
        ChainExt.addStep(this, taskChain, new SceneStep(1, this));
        ChainExt.addStep(this, taskChain, new SceneStep(2, this));
        // Running in the fragment's lifecycleScope ties the chain to the fragment's lifecycle, so
        // the coroutine is cancelled when the fragment is destroyed.
        kotlinx.coroutines.BuildersKt.launch(LifecycleScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StartChainTask(taskChain));
        ImageView currentCloseView = ((CurrentLayoutBinding) getBinding()).currentCloseView;
        ClickUtils.setOnSingleClick(currentCloseView, new ViewClickHandler(this));
        // Both branches set visibility explicitly; GONE also removes the close view's layout
        // space.
        if (!getViewModel().getSceneData().showClose) {
            View closeView = ((CurrentLayoutBinding) getBinding()).currentCloseView;
            closeView.setVisibility(View.GONE);
        } else {
            View closeView = ((CurrentLayoutBinding) getBinding()).currentCloseView;
            closeView.setVisibility(View.VISIBLE);
        }
    }

    public final SceneViewModel getViewModel() {
        return (SceneViewModel) this.viewModel.getValue();
    }
}
