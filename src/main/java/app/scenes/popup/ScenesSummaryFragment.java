/*
 * Shows a summary popup filled from summaryInfo in the activity-shared SceneViewModel, and reports
 * results through a lazily created BtnInterfaceObserver whose showForResult yields an Observable
 * of integers. Once the activity is created, it binds the icon, texts and three info tiles, then
 * starts a five-second CountdownTimer that writes the remaining seconds into countdownSeconds. An
 * observer on that LiveData appends the seconds to the next button's label. When the value drops
 * to zero or null, the observer restores the label and calls dismissCountdown, which posts -1 and
 * cancels the timer. Destroying the view also cancels the timer, so no further ticks update the
 * LiveData.
 */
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

import app.base.ui.BaseBindingFragment;
import app.open.lib.databinding.SummaryLayoutBinding;
import app.sdk.lib.ui.model.InfoItem;
import app.open.lib.module.scenes.SceneViewModel;
import app.sdk.lib.ui.model.PopupContent;
import app.open.lib.module.scenes.ViewModelFactory;
import app.kits.core.common.EventTracker;

import cn.zandroidvck.vckctsjoy.R;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

public final class ScenesSummaryFragment extends BaseBindingFragment {
    public final kotlin.Lazy sceneViewModel;
    public final kotlin.Lazy btnInterfaceObserver;
    /**
     * Created in the constructor, so it outlives each view. Observers are registered against the
     * view lifecycle and are removed with the view.
     */
    public final MutableLiveData<Integer> countdownSeconds;
    /**
     * Non-null only while a countdown runs; it is set in onActivityCreated and cleared by
     * dismissCountdown or onDestroyView.
     */
    public CountdownTimer countdownTimer;


    public ScenesSummaryFragment() {
        btnInterfaceObserver = kotlin.LazyKt.lazy(new BtnObserverProvider());
        sceneViewModel = kotlin.LazyKt.lazy(new SummaryViewModelProvider());
        countdownSeconds = new MutableLiveData<>();
    }

    final class BtnObserverProvider extends kotlin.jvm.internal.Lambda<BtnInterfaceObserver> implements kotlin.jvm.functions.Function0<BtnInterfaceObserver> {
        BtnObserverProvider() {
            super(0);
        }

        @Override
        public BtnInterfaceObserver invoke() {
            return new BtnInterfaceObserver(ScenesSummaryFragment.this);
        }
    }

    final class SummaryViewModelProvider extends kotlin.jvm.internal.Lambda<SceneViewModel> implements kotlin.jvm.functions.Function0<SceneViewModel> {
        SummaryViewModelProvider() {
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
            String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
            return new ViewModelProvider(activity, factory).get(key, SceneViewModel.class);
        }
    }

    /**
     * Posts -1 through the button observer before stopping the timer. The null check lets this run
     * after the timer is already gone, but each call still posts -1 again.
     */
    public static final void dismissCountdown(ScenesSummaryFragment scenesSummaryFragment) {
        scenesSummaryFragment.getBtnInterfaceObserver().postResult(-1);
        if (scenesSummaryFragment.countdownTimer != null) {
            scenesSummaryFragment.countdownTimer.cancel();
            scenesSummaryFragment.countdownTimer = null;
        }
    }

    /**
     * Attaches an empty Bundle, so getArguments is non-null for this fragment.
     */
    public static final ScenesSummaryFragment newInstance() {
        Bundle args = new Bundle();
        ScenesSummaryFragment fragment = new ScenesSummaryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ViewDataBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        SummaryLayoutBinding binding = (SummaryLayoutBinding) DataBindingUtil.inflate(inflater,
                R.layout.open__layout_scenes_summary, container, false, null);
        // The integer passed to each ClickHandler tells the close view (0) apart from the next
        // button (1).
        binding.closeView.setOnClickListener(new ClickHandler(0, this));
        binding.nextButton.setOnClickListener(new ClickHandler(1, this));
        // Reassigning the content view's own layout params and requesting layout forces it to be
        // measured again. Nothing happens when it has no params.
        ViewGroup.LayoutParams layoutParams = binding.content.getLayoutParams();
        if (layoutParams != null) {
            binding.content.setLayoutParams(layoutParams);
            binding.content.requestLayout();
        }
        return binding;
    }

    public final io.reactivex.rxjava3.core.Observable<Integer> showForResult(FragmentManager fragmentManager, int requestCode, String str) {
        // Passes this fragment as the one to show, together with the caller's fragment manager,
        // request code and string.
        return getBtnInterfaceObserver().showForResult(fragmentManager, requestCode, str, this);
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first access here resolves the shared view model, and the activity is guaranteed to
        // exist by this callback.
        EventTracker.track("B_popup_show", getSceneViewModel().getSceneData().name);
        if (!getSceneViewModel().getSceneData().showClose) {
            View view = ((SummaryLayoutBinding) getBinding()).closeView;
            view.setVisibility(View.GONE);
        }
        PopupContent info = getSceneViewModel().getSceneData().summaryInfo;
        // An iconRes of 0 skips the call, so the layout's own image stays.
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
        // Captures info, so each tick rebuilds the label from the unchanged nextText. For example,
        // with nextText "Open" and a value of 3 the button reads "Open (3s)".
        countdownSeconds.observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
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
        // 5000 ms total with a 1000 ms interval (see the constructor), so roughly five ticks
        // arrive before onFinish.
        CountdownTimer countdownTimer = new CountdownTimer(5000L);
        countdownTimer.start();
        this.countdownTimer = countdownTimer;
    }

    public final BtnInterfaceObserver getBtnInterfaceObserver() {
        return (BtnInterfaceObserver) this.btnInterfaceObserver.getValue();
    }

    public final SceneViewModel getSceneViewModel() {
        return (SceneViewModel) this.sceneViewModel.getValue();
    }

    /**
     * A null item leaves the tile's existing texts untouched.
     */
    public final void bindInfoTile(BiTileLayout view, InfoItem info) {
        if (info != null) {
            view.getTextView1().setText(info.title);
            view.getTextView2().setText(info.content);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops ticks once the view is gone, since the observer that reads countdownSeconds was
        // bound to that view.
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
            this.countdownTimer = null;
        }
    }

    /**
     * Writes into the outer countdownSeconds with setValue, so it relies on CountDownTimer posting
     * its callbacks to the thread that started it, here the main thread from onActivityCreated.
     */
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
            // Integer division truncates, so 3400 ms left gives 3. A tick with less than 1000 ms
            // left would give 0, which the observer treats as the end.
            int i = (int) (millisUntilFinished / 1000L);
            countdownSeconds.setValue(i);
        }

        @Override
        public void onFinish() {
            // Writing 0 makes the observer restore the plain label and call dismissCountdown.
            countdownSeconds.setValue(0);
        }
    }
}
