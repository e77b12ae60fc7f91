package app.scenes.popup;

import Oooo.oo0oOooo.oooO0oo.oOoo0Oo0;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.base.core.ui.common.fragment.BaseBindingFragment;
import app.base.core.ui.common.timeout.TaskChain;
import app.chain.ext.ChainExt;
import app.open.lib.ViewClickExt;
import app.open.lib.databinding.CurrentLayoutBinding;
import app.open.lib.module.scenes.SceneViewModel;
import app.open.lib.module.scenes.ViewModelFactory;
import app.stat.core.event.EventTracker;

import cn.zandroidvck.vckctsjoy.R;

import ooOOoO00.oOO0O000.o000O_2;
import ooOOoO00.oOO0O000.o0o000O0_2;
import ooOOoO00.oOO0O000.oOooOO_2;
import ooOOoO00.oOO0O000.ooooOoo_2;

import unnamed.SceneStep;

/**
 * Popup that tracks events for the current scene and runs three SceneSteps in a task chain while
 * it shows.
 */
public final class CurrentScenesFragment extends BaseBindingFragment {
    public final Oooo.oooO0oo viewModel;

    public final oOoo0Oo0<Fragment, Boolean, Oooo.oO00OoO> callback;

    public CurrentScenesFragment(oOoo0Oo0<? super Fragment, ? super Boolean, Oooo.oO00OoO> callback) {
        super();
        this.callback = (oOoo0Oo0<Fragment, Boolean, Oooo.oO00OoO>) callback;
        this.viewModel = oO00OO.o0oOoo.o0oOoo.o0oo0OoO.o0oOoo.o0ooOoO(new CurrentViewModelProvider());
    }

    final class CurrentViewModelProvider extends Oooo.oo0oOooo.o0OoO0OO.o0oooOO implements Oooo.oo0oOooo.oooO0oo.o0oOoo<SceneViewModel> {
        CurrentViewModelProvider() {
            super(0);
        }

        /**
         * This uses the same activity store and key as ScenesSummaryFragment, so both fragments
         * see one shared SceneViewModel.
         */
        @Override
        public SceneViewModel invoke() {
            // Activity-scoped view model lookup, keyed like ViewModelProvider's default key
            o0o000O0_2 activity = requireActivity();
            ViewModelFactory factory = new ViewModelFactory();
            o000O_2 viewModelStore = activity.getViewModelStore();
            String canonicalName = SceneViewModel.class.getCanonicalName();
            // getCanonicalName returns null for local and anonymous classes, so no key can be
            // built for them.
            if (canonicalName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
            ooooOoo_2 sceneViewModel = viewModelStore.o0oOoo.get(key);
            if (SceneViewModel.class.isInstance(sceneViewModel)) {
                if ((Object) factory instanceof oOooOO_2.Oo0000) {
                    ((oOooOO_2.Oo0000) (Object) factory).oooO0oo(sceneViewModel);
                }
            } else {
                sceneViewModel = (Object) factory instanceof oOooOO_2.o0OoO0OO
                        ? ((oOooOO_2.o0OoO0OO) (Object) factory).o0OoO0OO(key, SceneViewModel.class)
                        : factory.o0oOoo(SceneViewModel.class);
                // The entry that was replaced, if any, gets o0Oo0oo called on it.
                ooooOoo_2 previous = viewModelStore.o0oOoo.put(key, sceneViewModel);
                if (previous != null) {
                    previous.o0Oo0oo();
                }
            }
            return (SceneViewModel) sceneViewModel;
        }
    }

    @Override
    public ViewDataBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        CurrentLayoutBinding binding = (CurrentLayoutBinding) ViewDataBinding.oo0oOooo(inflater,
                R.layout.open_fragment_scenes_current, container, false, null);
        return binding;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This event is recorded whenever the view is destroyed, whatever led to it.
        EventTracker.track("B_popup_close_click", getViewModel().getSceneName());
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onPlayAnimation() {
        EventTracker.track("B_popup_function_animation_show", getViewModel().getSceneName());
        ooOOoO00.oOO0O000.o0oooOO LifecycleScope = ooOOoO00.oOO0O000.oOO0O000.o0oOoo(this);
        TaskChain taskChain = new TaskChain(null);
        // The same listener serves as both the per-step callback and the end callback.
        SceneChainCallback listener = new SceneChainCallback(this);
        taskChain.callback = listener;
        taskChain.endCallback = listener;
        // Steps run in the order they are added, 0, 1 and then 2.
        ChainExt.addStep(this, taskChain, new SceneStep(0, this));
        ChainExt.addStep(this, taskChain, new SceneStep(1, this));
        ChainExt.addStep(this, taskChain, new SceneStep(2, this));
        // The chain is launched in the scope obtained from this fragment.
        oO00OO.o0oOoo.o0oOoo.o0oo0OoO.o0oOoo.oOoOo0O(LifecycleScope, null, null, new StartChainTask(taskChain, null), 3, null);
        ImageView currentCloseView = ((CurrentLayoutBinding) getBinding()).currentCloseView;
        ViewClickExt.setOnClick(currentCloseView, new ViewClickHandler(this));
        // Both branches set visibility, so the result never depends on an earlier state of the
        // view.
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
