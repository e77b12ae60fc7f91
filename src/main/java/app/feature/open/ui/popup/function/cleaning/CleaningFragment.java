/*
 * Runs the cleaning popup: it reports a show event, plays the clean lottie animation, starts a
 * two-step TaskChain in the fragment's lifecycle scope, and shows or hides a close button. Its
 * settings come from a CleaningViewModel held in the activity's store, so the opener must fill
 * popupInfo on that instance before the view is created; onViewCreated and onDestroyView both read
 * it and throw otherwise. The show and close events carry the same source string.
 */
package app.feature.open.ui.popup.function.cleaning;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.kits.core.common.EventTracker;
import app.base.core.ui.common.timeout.TaskChain;
import app.base.ui.BaseBindingFragment;
import app.util.ClickUtils;
import app.feature.open.callback.ResultCallback;
import app.feature.open.databinding.OpenFragmentCleaningBinding;
import app.feature.open.ui.popup.function.CleaningViewModel;
import app.open.lib.module.scenes.ViewModelFactory;
import app.chain.ext.ChainExt;
import app.util.text.StringUtils;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.BindLambda;
import unnamed.CallbackLambda;

public final class CleaningFragment extends BaseBindingFragment {

    public static final int INITIAL_VALUE = 0;

    /**
     * kotlin lazy defaults to synchronized mode, so the initializer runs once per fragment; if it
     * throws, the next read tries again.
     */
    public final Lazy viewModel;

    /**
     * Public and never assigned in this class, so it is null until set from outside.
     */
    public ResultCallback<Boolean> closeCallback;

    public CleaningFragment() {

        // Builds the view model on the first getViewModel call. The store belongs to the activity,
        // so fragments asking for the same key share one instance.
        final class ViewModelInitializer extends Lambda<CleaningViewModel> implements Function0<CleaningViewModel> {
            @Override
            public CleaningViewModel invoke() {

                // Resolves the view model from the activity's store under the default provider key
                ViewModelStoreOwner owner = requireActivity();
                // ViewModelProvider only uses the factory when the store has no model under the
                // key, so a model made earlier is returned with its popupInfo.
                ViewModelFactory factory = new ViewModelFactory();
                ViewModelStore store = owner.getViewModelStore();
                String canonicalName = CleaningViewModel.class.getCanonicalName();
                // The key needs a canonical name, and local or anonymous classes have none.
                if (canonicalName == null) throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                Class<CleaningViewModel> modelClass = CleaningViewModel.class;
                // For example, the key is
                // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.feature.open.ui.popup.function.CleaningViewModel".
                String key = StringUtils.concat("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
                // The explicit key equals the one get(Class) would build, so code asking by class
                // alone gets this same instance.
                ViewModel viewModel = new ViewModelProvider(owner, factory).get(key, modelClass);
                // Throws, quoting the source expression, if the provider ever gives null.
                Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(requir\u2026del::class.java\n        )");
                return (CleaningViewModel) viewModel;


            }

            /**
             * Arity 0 matches Function0.
             */
            public ViewModelInitializer() {
                super(0);
            }
        }

        // The lazy wrapper delays requireActivity until first use. That call throws if the
        // fragment is not yet attached.
        this.viewModel = kotlin.LazyKt.lazy(new ViewModelInitializer());
    }

    @Override
    public ViewDataBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // Fails with the parameter name when a Java caller passes null.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passing false leaves the view unattached to container, because the fragment adds it
        // itself.
        OpenFragmentCleaningBinding binding = (OpenFragmentCleaningBinding) DataBindingUtil.inflate(inflater,
                cn.zandroidvck.vckctsjoy.R.layout.open_fragment_cleaning, container, false, null);
        Intrinsics.checkNotNullExpressionValue(binding, "OpenFragmentCleaningBind\u2026flater, container, false)");
        return binding;
    }



    @Override
    public void initData() {
    }

    @Override
    public void onDestroyView() {
        // The view model lives in the activity's store, so it can still be read after super tears
        // the view down.
        super.onDestroyView();
        // This reports on every view teardown, however the popup was closed.
        EventTracker.report("B_popup_close_click", getViewModel().getPopupInfo().source);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Reported before the animation is set up, under the source the close event will use.
        EventTracker.report("B_popup_function_animation_show", getViewModel().getPopupInfo().source);
        // This cast holds because inflateBinding returns an OpenFragmentCleaningBinding.
        LottieAnimationView view2 = ( (OpenFragmentCleaningBinding) this.getBinding() ).lottieView;
        Intrinsics.checkNotNullExpressionValue(view2, "it");
        // Both paths are relative to the app's assets directory.
        view2.setImageAssetsFolder("open/lottieFiles/clean/images");
        // The images folder is set first so the animation's image layers can find their files when
        // it loads.
        view2.setAnimation("open/lottieFiles/clean/data.json");

        // The scope belongs to the fragment, not its view, so the chain is cancelled only when the
        // fragment is destroyed.
        kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this);
        // Both handlers are set before the callbacks are bound and handed to the coroutine block.
        final TaskChain callbacks = new TaskChain(null);
        callbacks.endCallback = new CallbackLambda(0, this);
        callbacks.callback = new CallbackLambda(1, this);
        // Both steps are added before launch, so the chain holds them when it starts.
        ChainExt.addStep(this, callbacks, new BindLambda(0, this));
        ChainExt.addStep(this, callbacks, new BindLambda(1, this));
        // lifecycleScope runs on Dispatchers.Main.immediate, so with DEFAULT start the block can
        // begin before launch returns.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new app.scenes.popup.StartChainTask(callbacks));
        // 0 is View.VISIBLE and 8 is View.GONE. The click handler is attached only when the button
        // is shown.
        if (getViewModel().getPopupInfo().showClose) {
            ImageView imageView = ( (OpenFragmentCleaningBinding) this.getBinding() ).cleaningCloseIv;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.cleaningCloseIv");
            imageView.setVisibility(0);
            imageView = ( (OpenFragmentCleaningBinding) this.getBinding() ).cleaningCloseIv;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.cleaningCloseIv");
            ClickUtils.setOnSingleClick(imageView, new CloseClickListener(this));
        } else {
            ImageView imageView = ( (OpenFragmentCleaningBinding) this.getBinding() ).cleaningCloseIv;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.cleaningCloseIv");
            // GONE rather than INVISIBLE, so the hidden button takes no layout space.
            imageView.setVisibility(8);
        }
    }

    /**
     * The first call runs ViewModelInitializer, and later calls return the same instance.
     */
    public final CleaningViewModel getViewModel() {
        return (CleaningViewModel) this.viewModel.getValue();
    }



}
