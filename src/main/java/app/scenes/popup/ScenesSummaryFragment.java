package app.scenes.popup;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dn.vi.app.scaffold.BtnInterfaceObserver;
import com.mckj.openlib.widget.BiTileLayout;

import app.base.core.ui.common.fragment.BaseBindingFragment;
import app.open.lib.databinding.SummaryLayoutBinding;
import app.open.lib.module.scenes.InfoItem;
import app.open.lib.module.scenes.SceneViewModel;
import app.open.lib.module.scenes.SummaryInfo;
import app.open.lib.module.scenes.ViewModelFactory;
import app.stat.core.event.EventTracker;

import cn.zandroidvck.vckctsjoy.R;

import ooOOoO00.oO00OoO.o0OoO0OO.ooO00oo_2;
import ooOOoO00.oOO0O000.o000O_2;
import ooOOoO00.oOO0O000.o0o000O0_2;
import ooOOoO00.oOO0O000.oOO0oo0_2;
import ooOOoO00.oOO0O000.oOooOO_2;
import ooOOoO00.oOO0O000.ooO0ooO_2;
import ooOOoO00.oOO0O000.ooooOoo_2;

import unnamed.ClickHandler;

/**
 * Popup that shows the current scene's summary and counts down five seconds on the next button.
 * When the countdown reaches zero, it posts -1 through the button observer and stops the timer.
 */
public final class ScenesSummaryFragment extends BaseBindingFragment {
    public final Oooo.oooO0oo sceneViewModel;
    public final Oooo.oooO0oo btnInterfaceObserver;
    public final ooO0ooO_2<Integer> countdownSeconds;
    public CountdownTimer countdownTimer;


    public ScenesSummaryFragment() {
        btnInterfaceObserver = oO00OO.o0oOoo.o0oOoo.o0oo0OoO.o0oOoo.o0ooOoO(new BtnObserverProvider());
        sceneViewModel = oO00OO.o0oOoo.o0oOoo.o0oo0OoO.o0oOoo.o0ooOoO(new SummaryViewModelProvider());
        countdownSeconds = new ooO0ooO_2<>();
    }

    final class BtnObserverProvider extends Oooo.oo0oOooo.o0OoO0OO.o0oooOO implements Oooo.oo0oOooo.oooO0oo.o0oOoo<BtnInterfaceObserver> {
        BtnObserverProvider() {
            super(0);
        }

        @Override
        public BtnInterfaceObserver invoke() {
            return new BtnInterfaceObserver(ScenesSummaryFragment.this);
        }
    }

    final class SummaryViewModelProvider extends Oooo.oo0oOooo.o0OoO0OO.o0oooOO implements Oooo.oo0oOooo.oooO0oo.o0oOoo<SceneViewModel> {
        SummaryViewModelProvider() {
            super(0);
        }

        @Override
        public SceneViewModel invoke() {
            // Activity-scoped view model lookup, keyed like ViewModelProvider's default key
            o0o000O0_2 activity = requireActivity();
            ViewModelFactory factory = new ViewModelFactory();
            o000O_2 viewModelStore = activity.getViewModelStore();
            String canonicalName = SceneViewModel.class.getCanonicalName();
            // getCanonicalName returns null for local and anonymous classes, so no stable key can
            // be built for them.
            if (canonicalName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
            ooooOoo_2 viewModel = viewModelStore.o0oOoo.get(key);
            // An existing instance of the right type is reused. A factory that implements Oo0000
            // is handed the reused instance.
            if (SceneViewModel.class.isInstance(viewModel)) {
                if ((Object) factory instanceof oOooOO_2.Oo0000) {
                    ((oOooOO_2.Oo0000) (Object) factory).oooO0oo(viewModel);
                }
            } else {
                // Otherwise a new instance is created, using the keyed creation method when the
                // factory supports it.
                viewModel = (Object) factory instanceof oOooOO_2.o0OoO0OO
                        ? ((oOooOO_2.o0OoO0OO) (Object) factory).o0OoO0OO(key, SceneViewModel.class)
                        : factory.o0oOoo(SceneViewModel.class);
                // Whatever was stored under the key before is replaced, and o0Oo0oo is called on
                // the replaced object.
                ooooOoo_2 previous = viewModelStore.o0oOoo.put(key, viewModel);
                if (previous != null) {
                    previous.o0Oo0oo();
                }
            }
            return (SceneViewModel) viewModel;
        }
    }

    /**
     * This posts -1 on every call, while cancelling is skipped once the timer is already null.
     */
    public static final void dismissCountdown(ScenesSummaryFragment scenesSummaryFragment) {
        scenesSummaryFragment.getBtnInterfaceObserver().postResult(-1);
        if (scenesSummaryFragment.countdownTimer != null) {
            scenesSummaryFragment.countdownTimer.cancel();
            scenesSummaryFragment.countdownTimer = null;
        }
    }

    public static final ScenesSummaryFragment newInstance() {
        Bundle args = new Bundle();
        ScenesSummaryFragment fragment = new ScenesSummaryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ViewDataBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        SummaryLayoutBinding binding = (SummaryLayoutBinding) ViewDataBinding.oo0oOooo(inflater,
                R.layout.open__layout_scenes_summary, container, false, null);
        // Handler id 0 belongs to the close view and id 1 to the next button.
        binding.closeView.setOnClickListener(new ClickHandler(0, this));
        binding.nextButton.setOnClickListener(new ClickHandler(1, this));
        ViewGroup.LayoutParams layoutParams = binding.content.getLayoutParams();
        if (layoutParams != null) {
            binding.content.setLayoutParams(layoutParams);
            binding.content.requestLayout();
        }
        return binding;
    }

    public final oO00OO.o0oOoo.o0oOoo.oooO0oo.oOoOoooo<Integer> showForResult(ooO00oo_2 fragmentManager, int requestCode, String str) {
        return getBtnInterfaceObserver().showForResult(fragmentManager, requestCode, str, this);
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventTracker.track("B_popup_show", getSceneViewModel().getSceneData().name);
        if (!getSceneViewModel().getSceneData().showClose) {
            View view = ((SummaryLayoutBinding) getBinding()).closeView;
            view.setVisibility(View.GONE);
        }
        SummaryInfo info = getSceneViewModel().getSceneData().summaryInfo;
        // A zero iconRes means no icon, so the image from the layout stays.
        if (info.iconRes != 0) {
            ((SummaryLayoutBinding) getBinding()).iconView.setImageResource(info.iconRes);
        }
        TextView textView = ((SummaryLayoutBinding) getBinding()).titleView;
        textView.setText(info.title);
        TextView textView2 = ((SummaryLayoutBinding) getBinding()).subTitleView;
        textView2.setText(info.subTitle);
        Button button = ((SummaryLayoutBinding) getBinding()).nextButton;
        button.setText(info.nextText);
        BiTileLayout biTileLayout = ((SummaryLayoutBinding) getBinding()).info1;
        bindInfoTile(biTileLayout, info.info1);
        BiTileLayout biTileLayout2 = ((SummaryLayoutBinding) getBinding()).info2;
        bindInfoTile(biTileLayout2, info.info2);
        BiTileLayout biTileLayout3 = ((SummaryLayoutBinding) getBinding()).info3;
        bindInfoTile(biTileLayout3, info.info3);
        // The observer is bound to the view lifecycle, so updates stop once the view is destroyed.
        // A null or non-positive value restores the plain label and dismisses.
        countdownSeconds.ooOO0Oo(getViewLifecycleOwner(), new oOO0oo0_2() {
            @Override
            public void o0OO0oO(Object o) {
                Integer num = (Integer) o;
                if (num != null && num > 0) {
                    Button nextButton = ((SummaryLayoutBinding) getBinding()).nextButton;
                    nextButton.setText(info.nextText + " (" + num + "s)");
                } else {
                    Button nextButton = ((SummaryLayoutBinding) getBinding()).nextButton;
                    nextButton.setText(info.nextText);
                    dismissCountdown(ScenesSummaryFragment.this);
                }
            }
        });
        // The timer ticks every 1,000 ms over 5,000 ms. Seconds are truncated, so 4,999 ms left
        // shows as "4s". A tick under 1,000 ms yields 0, which the observer handles the same way
        // as onFinish.
        CountdownTimer countdownTimer = new CountdownTimer(5000L);
        countdownTimer.start();
        // Kept so that onDestroyView and dismissCountdown can cancel it.
        this.countdownTimer = countdownTimer;
    }

    public final BtnInterfaceObserver getBtnInterfaceObserver() {
        return (BtnInterfaceObserver) this.btnInterfaceObserver.getValue();
    }

    public final SceneViewModel getSceneViewModel() {
        return (SceneViewModel) this.sceneViewModel.getValue();
    }

    public final void bindInfoTile(BiTileLayout view, InfoItem info) {
        // A null item leaves the tile's current text unchanged.
        if (info != null) {
            view.getTextView1().setText(info.title);
            view.getTextView2().setText(info.content);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops further ticks once the view is gone.
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
            this.countdownTimer = null;
        }
    }

    public final class CountdownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         */
        public CountdownTimer(long millisInFuture) {
            super(millisInFuture, 1000L);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, e.g. 2,600 ms becomes 2.
            int i = (int) (millisUntilFinished / 1000L);
            countdownSeconds.oOoOoooo(i);
        }

        @Override
        public void onFinish() {
            // Posting 0 sends the observer into its dismiss branch.
            countdownSeconds.oOoOoooo(0);
        }
    }
}
