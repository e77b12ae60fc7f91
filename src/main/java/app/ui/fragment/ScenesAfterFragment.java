/*
 * Shows the result popup for a scene. On setup it reports a show event, starts a coroutine on the
 * fragment's scope, fills the title and description from the scene's result text, loads a native
 * ad whose events AdEventObserver reports, and routes taps on the root layout and the close icon
 * to the creator's callback. Scene data comes from an activity-scoped SceneViewModel that is
 * created lazily on the first getEntity call. Each view teardown reports a close event.
 */
package app.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.ad.AdManager;
import app.kits.core.common.EventTracker;
import app.base.ui.BaseBindingFragment;
import app.databinding.OpenFragmentScenesAfterBinding;
import app.sdk.lib.ui.model.PopupText;
import app.open.lib.module.scenes.SceneViewModel;
import app.open.lib.module.scenes.ViewModelFactory;
import app.util.ClickUtils;
import app.util.text.StringUtils;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScenesAfterFragment extends BaseBindingFragment {

    /**
     * Receives this fragment and true whenever the root layout or close icon is tapped; the shown
     * code never passes false.
     */
    public final Function2<Fragment, Boolean, Unit> onResult;

    /**
     * Resolved through ViewModelInitializer on the first getValue and cached after that, so later
     * calls return the same SceneViewModel.
     */
    public final Lazy viewModel;

    public final View.OnClickListener clickListener;

    public ScenesAfterFragment(Function2<? super Fragment, ? super Boolean, Unit> callback) {
        super();
        Intrinsics.checkNotNullParameter(callback, "callback");
        onResult = (Function2<Fragment, Boolean, Unit>) callback;
        final class ViewModelInitializer extends Lambda<SceneViewModel> implements Function0<SceneViewModel> {
            @Override
            public SceneViewModel invoke() {
                // Same lookup as ViewModelProvider.get(): reuse the stored model or create it through the factory.
                ViewModelStoreOwner owner = ScenesAfterFragment.this.requireActivity();
                ViewModelFactory factory = new ViewModelFactory();
                ViewModelStore viewModelStore = owner.getViewModelStore();
                String canonicalName = SceneViewModel.class.getCanonicalName();
                if (canonicalName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
                Class<SceneViewModel> modelClass = SceneViewModel.class;
                // Building the key the way get(Class) does means a model already created through
                // get(Class) on this activity is reused rather than duplicated.
                String key = StringUtils.concat("androidx.lifecycle.ViewModelProvider.DefaultKey:",
                        canonicalName);
                ViewModel model = new ViewModelProvider(owner, factory).get(key, modelClass);
                Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(requir\u2026del::class.java\n        )");
                return (SceneViewModel) model;
            }

            public ViewModelInitializer() {
                super(0);
            }
        }
        viewModel = kotlin.LazyKt.lazy(new ViewModelInitializer());
        // One shared listener for both tap targets, so tapping the background or the close icon
        // has the same effect.
        clickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onResult.invoke(ScenesAfterFragment.this, true);
            }
        };
    }

    @Override
    public ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so the inflated root is not added to the container here.
        OpenFragmentScenesAfterBinding inflate = (OpenFragmentScenesAfterBinding) DataBindingUtil.inflate(inflater,
                cn.zandroidvck.vckctsjoy.R.layout.open_fragment_scenes_after, container, false, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "OpenFragmentScenesAfterB…flater, container, false)");
        return inflate;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs on every view destruction, whatever caused it, and pairs with the show event
        // reported in setupViews.
        EventTracker.report("B_popup_function_level_close", getEntity().getEventParam());
    }

    @Override
    public void setupViews() {
        EventTracker.report("B_popup_function_level_show", getEntity().getEventParam());

        kotlinx.coroutines.BuildersKt.launch(getCoroutineScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ScenesAfterLaunchBlock(this));

        // A null resultContent would fail at content.title, so the scene must carry its result
        // text before the view is set up.
        PopupText content = getEntity().getScene().resultContent;
        TextView textView = ((OpenFragmentScenesAfterBinding) getBinding()).afterTitleTv;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.afterTitleTv");
        textView.setText(content.title);
        textView = ((OpenFragmentScenesAfterBinding) getBinding()).afterDescTv;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.afterDescTv");
        textView.setText(content.description);

        // Each setup requests a new native ad into afterAdLayout and hands it a fresh
        // AdEventObserver that reports its show and click events.
        AdManager.getInstance().showNativeAd("game_clean", ((OpenFragmentScenesAfterBinding) getBinding()).afterAdLayout, this, new AdEventObserver(this));

        ConstraintLayout constraintLayout = ((OpenFragmentScenesAfterBinding) getBinding()).rootLayout;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.rootLayout");
        ClickUtils.setOnSafeClick(constraintLayout, clickListener);

        ImageView imageView1 = ((OpenFragmentScenesAfterBinding) getBinding()).afterCloseIv;
        Intrinsics.checkNotNullExpressionValue(imageView1, "binding.afterCloseIv");
        ClickUtils.setOnSafeClick(imageView1, clickListener);
    }

    /**
     * Triggers the lazy view model lookup on the first call, which needs the fragment attached to
     * its activity.
     */
    public final SceneViewModel getEntity() {
        return (SceneViewModel) viewModel.getValue();
    }
}
