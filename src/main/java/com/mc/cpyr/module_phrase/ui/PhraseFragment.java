/*
 * Drives the phrase game screen: initData sets up two four-column grids, an optional money header,
 * LiveData observers and a bottom ad, and user taps flow back into a PhraseViewModel that is
 * shared at activity scope. Tapping an answer cell checks the network, writes the chosen text into
 * the current puzzle cell and starts an asynchronous comparison. Tapping the daily reward counter,
 * once no chances remain, resets the used count, saves the config and shows a gold reward dialog.
 * An extra view, ralnotixView, is detached from its parent on view teardown and on each answer
 * tap, and header money is refreshed on every resume.
 */
package com.mc.cpyr.module_phrase.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.Objects;

import app.ad.AdEvent;
import app.ad.AdManager;
import app.ad.AdContainer;
import app.ad.AdConsumer;
import com.mc.cpyr.lib_common.ext.ViewAnimExt;
import androidx.lifecycle.ViewModelKt;
import app.ralnotix.core.common.data.withdraw.WithdrawManager;
import app.main.modules.common.game.CornucopiaHelper;
import app.report.core.home.entry.EntryModel;
import app.report.core.home.entry.EntryRecorder;
import com.common.lib.core.util.network.NetworkUtil;
import app.main.modules.common.reward.RewardType;
import app.main.modules.common.widget.header.HeaderPresenter;
import app.main.modules.common.widget.header.HeaderView;
import app.main.modules.phrase.base.BaseBindingFragment;
import app.phrase.databinding.PhraseBaseBinding;
import app.feature.phrase.core.model.PhraseAnswer;
import app.feature.phrase.core.model.Phrase;
import app.game.puzzle.phrase.model.FeedHandler;
import app.game.puzzle.phrase.model.PhraseConfigData;
import app.main.modules.phrase.presentation.AnswerEntryObserver;
import app.main.modules.phrase.presentation.AnswerResultObserver;
import app.main.modules.phrase.presentation.CompareAnswerBlock;
import app.main.modules.phrase.presentation.IdiomObserver;
import app.main.modules.phrase.presentation.PhraseConfigObserver;
import app.main.modules.phrase.presentation.PhraseViewModel;
import app.main.modules.phrase.presentation.PhraseViewModelFactory;
import app.main.modules.phrase.presentation.RewardObserver;
import app.main.modules.phrase.presentation.SavePhraseConfigBlock;
import app.phrase.ui.PhraseAdapter;
import app.phrase.ui.PhraseAnswerAdapter;
import app.main.modules.phrase.reward.RewardDialogHelper;
import app.support.service.core.AppConfigRepository;
import app.kits.core.common.EventTracker;

import cn.zandroidvck.vckctsjoy.R;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@Route(path = "/phrase/new")
public final class PhraseFragment extends BaseBindingFragment<PhraseBaseBinding> implements View.OnClickListener {
    public static final int defaultIndex = 0;
    /**
     * Resolved only on the first getViewModel() call, which must come after the fragment is
     * attached, because the producer calls requireActivity().
     */
    public final Lazy viewModelLazy;
    public HeaderPresenter headerPresenter;
    public View ralnotixView;
    public PhraseAdapter phraseAdapter;
    public PhraseAnswerAdapter answerAdapter;
    /**
     * Starts at Integer.MAX_VALUE, so the reward-counter click in onClick does nothing until a
     * value of 0 or less is assigned here; onClick also throws if it is set to null.
     */
    public Integer remainingChances = Integer.MAX_VALUE;
    public final Lazy cornucopiaHelperLazy = LazyKt.lazy(ModelFactory.INSTANCE);
    public Job refreshJob;

    {
        //region viewModels

        final class ViewModelProducer extends Lambda<PhraseViewModel>
                implements Function0<PhraseViewModel> {
            @Override
            public PhraseViewModel invoke() {
                // The owner is the activity, not the fragment, so every fragment of that activity
                // that asks for PhraseViewModel this way gets the same instance and keeps its
                // state across view recreation.
                ViewModelStoreOwner ownerProducer = PhraseFragment.this.requireActivity();
                PhraseViewModelFactory factoryProducer = new PhraseViewModelFactory();
                Class<PhraseViewModel> modelClass = PhraseViewModel.class;
                String canonicalName = modelClass.getCanonicalName();
                // getCanonicalName returns null only for local, anonymous or array classes, which
                // ViewModelProvider cannot key on.
                if (canonicalName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                } else {
                    PhraseViewModel viewModel = new ViewModelProvider(ownerProducer, factoryProducer).get(modelClass);
                    Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(requir\u2026aseViewModel::class.java)");
                    return viewModel;
                }

            }

            public ViewModelProducer() {
                super(0);
            }
        }

        viewModelLazy = LazyKt.lazy(new ViewModelProducer());

        //endregion
    }

    public PhraseFragment() {

    }


    /**
     * The cast is required because the Lazy field is declared without a type argument.
     */
    public final PhraseViewModel getViewModel() {
        return (PhraseViewModel) this.viewModelLazy.getValue();
    }
    /**
     * 刷新用户的金额数据
     */
    public final void updateMoney() {
        // headerPresenter stays null when the ralnotix is unopened, so this method is a no-op in
        // that case and is safe to call from onResume.
        HeaderPresenter presenter = this.headerPresenter;
        if (presenter != null) {
            HeaderView headerView = presenter.headerView;
            if (headerView != null) {
                headerView.setMoney(WithdrawManager.getInstance().getMoney());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here means the balance shown in the header is updated whenever the user
        // returns from another screen.
        this.updateMoney();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Job job = this.refreshJob;
        if (job != null) {
            // Cancelling the job stops any refresh work that would otherwise touch the destroyed
            // view's binding.
            job.cancel(null);
        }
        // The ralnotix view is removed with this view so it is not left in a parent that
        // outlives it.
        this.removeRalnotixView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.phrase_fragment_phrase;
    }

    @Override
    public void initData() {
        EntryModel model = EntryModel.PHRASE;
        Intrinsics.checkNotNullParameter(model, "model");
        // Records that the phrase entry is the current one before any UI setup happens.
        EntryRecorder.model = model;

        Log.i("PhraseFragment", "initData: ");
        RecyclerView recyclerView1 = ((PhraseBaseBinding)this.getBinding()).recycler;
        Intrinsics.checkNotNullExpressionValue(recyclerView1, "binding.phraseRecycler");
        // Four columns, vertical orientation (1), not reversed; the view model's cell index row *
        // 4 + column assumes this same width, so changing the span count here without changing
        // that formula would make the two disagree.
        recyclerView1.setLayoutManager(new GridLayoutManager(this.requireContext(), 4, 1, false));
        RecyclerView recyclerView2 = ((PhraseBaseBinding)this.getBinding()).answerRecycler;
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.phraseAnswerRecycler");
        recyclerView2.setLayoutManager(new GridLayoutManager(this.requireContext(), 4, 1, false));
        AppConfigRepository repository = AppConfigRepository.INSTANCE;
        // refresh runs before the flag is read so that the header decision uses the latest config.
        repository.refresh();
        boolean un_open_ralnotix = repository.isRalnotixUnopened();
        // The header exists only when the ralnotix is opened. Otherwise headerPresenter stays
        // null and every header step, listener and money update below is skipped.
        if (!un_open_ralnotix) {
            this.headerPresenter = new HeaderPresenter();
            Context context = this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            FrameLayout frameLayout = ((PhraseBaseBinding)this.getBinding()).headerLayout;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.phraseHeader");
            this.headerPresenter.attach(context, frameLayout);
            {
                // Each header step re-reads the presenter and its headerView, because attach may
                // leave headerView null, and each step is then skipped.
                HeaderPresenter presenter = this.headerPresenter;
                if (presenter != null) {
                    HeaderView headerView = presenter.headerView;
                    if (headerView != null) {
                        headerView.setImageBackgroundColor(R.color.PhraseStatusBar);
                    }
                }
                presenter = this.headerPresenter;
                if (presenter != null) {
                    HeaderView headerView = presenter.headerView;
                    if (headerView != null) {
                        headerView.setGo2RalnotixBackground(R.mipmap.phrase_title_home);
                    }
                }
                presenter = this.headerPresenter;
                if (presenter != null) {
                    HeaderView headerView = presenter.headerView;
                    if (headerView != null) {
                        headerView.setTxColor(ContextCompat.getColor(requireContext(), android.R.color.white));
                    }
                }
                presenter = this.headerPresenter;
                if (presenter != null) {
                    HeaderView headerView = presenter.headerView;
                    if (headerView != null) {
                        // The breathing animation scales between 1.0 and 1.03 over 1000 ms and is
                        // bound to the view lifecycle owner, not the fragment, so it stops with
                        // the view.
                        if (headerView instanceof View) {
                            ViewAnimExt.startBreathAnim(headerView, this.getViewLifecycleOwner(), 1.0F, 1.03F, 1000L);
                        }
                    }
                }
            }
        }

        {
            HeaderPresenter presenter = this.headerPresenter;
            if (presenter != null) {
                HeaderView headerView = presenter.headerView;
                if (headerView != null) {
                    // One listener class serves both header buttons: it is built with 0 for the
                    // ralnotix button and 1 for the withdraw button, and both get this fragment.
                    headerView.setGo2RalnotixClickListener(new unnamed.HeaderClickListener(0, this));
                }
            }
            presenter = this.headerPresenter;
            if (presenter != null) {
                HeaderView headerView = presenter.headerView;
                if (headerView != null) {
                    headerView.setWithdrawClickListener(new unnamed.HeaderClickListener(1, this));
                }
            }
            this.getBinding().dayRewardRemainingCountText.setOnClickListener(this);
            // All five observers receive this fragment and use the view lifecycle owner, so they
            // detach in onDestroyView and are registered again the next time initData runs for a
            // new view.
            this.getViewModel().idiomLiveData.observe(this.getViewLifecycleOwner(), new IdiomObserver<>(this));
            this.getViewModel().phraseConfigLiveData.observe(this.getViewLifecycleOwner(), new PhraseConfigObserver<>(this));
            this.getViewModel().answerEntryLiveData.observe(this.getViewLifecycleOwner(), new AnswerEntryObserver<>(this));
            this.getViewModel().answerResultLiveData.observe(this.getViewLifecycleOwner(), new AnswerResultObserver<>(this));
            this.getViewModel().rewardLiveData.observe(this.getViewLifecycleOwner(), new RewardObserver<>(this));
        }
        // This event fires on each initData call, whether or not the header was created.
        EventTracker.INSTANCE.onEvent("idiom_show");
        // 加载广告
        AdManager adLoader = AdManager.INSTANCE;
        FrameLayout adLayout = ((PhraseBaseBinding)this.getBinding()).adLayout;
        Intrinsics.checkNotNullExpressionValue(adLayout, "binding.phraseAdLayout");
        // The ad is loaded into adLayout under the "load_msg" key with this fragment as owner;
        // shows and clicks are reported through AdEventCallback.
        adLoader.loadAd("load_msg", AdContainer.of(adLayout), this, null, new AdConsumer(new AdEventCallback()));
    }

    @Override
    public void onNoData() {

    }

    public final void removeRalnotixView() {
        // Reading the lazy value forces the CornucopiaHelper to be built if it does not exist yet;
        // the helper itself is not used further here.
        CornucopiaHelper value = (CornucopiaHelper) cornucopiaHelperLazy.getValue();
        View ralnotixView = this.ralnotixView;
        Objects.requireNonNull(value);
        if (ralnotixView != null) {
            ViewParent parent = ralnotixView.getParent();
            // A view is removed only from a ViewGroup parent; with any other parent it stays
            // attached, but the field is still cleared below.
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(ralnotixView);
            }
        }
        this.ralnotixView = null;
    }

    @Override
    public void onClick(final View view2) {
        if (Intrinsics.areEqual(view2, this.getBinding().dayRewardRemainingCountText)) {
            Integer remainingCount = this.remainingChances;
            Intrinsics.checkNotNull(remainingCount);
            if (remainingCount <= 0) {
                PhraseViewModel viewModel = this.getViewModel();
                FragmentActivity activity = this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                Objects.requireNonNull(viewModel);
                Intrinsics.checkNotNullParameter(activity, "activity");
                PhraseConfigData phraseConfig;
                // If the config has not loaded yet, the click does nothing; nothing is reset and
                // no dialog is shown.
                if ((phraseConfig = viewModel.phraseConfigLiveData.getValue()) != null) {
                    Intrinsics.checkNotNullExpressionValue(phraseConfig, "phraseConfigLiveData.value ?: return");
                    // The used count is reset in memory first, then the same object is saved in
                    // the view-model scope, so the save continues even if this fragment's view is
                    // destroyed.
                    phraseConfig.chanceInfo.usedCount = 0;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SavePhraseConfigBlock(viewModel, phraseConfig));
                    // Clearing userInteracted marks the next state as not caused by an answer tap.
                    viewModel.userInteracted = false;
                    RewardDialogHelper state = (RewardDialogHelper)viewModel.rewardHelperLazy.getValue();
                    Objects.requireNonNull(state);
                    Intrinsics.checkNotNullParameter(activity, "activity");
                    Intrinsics.checkNotNullParameter(state.getSource(), "<set-?>");
                    // The amount comes from calculateAward(false) and is shown as a GOLD reward
                    // against the current activity.
                    float amount = WithdrawManager.getInstance().calculateAward(false);
                    state.rewardType = RewardType.GOLD;
                    state.showReward(amount, activity);
                    return;
                }
            }
        }

    }

    /**
     * Returns the on-screen view of the answer just added, or null when there is none, when the
     * adapter is unset, or when that position is not laid out; findViewHolderForLayoutPosition
     * returns null for positions that are off screen.
     */
    public final View findAnswerView() {
        PhraseAnswer newAddedIdiom = this.getViewModel().getNewAddedAnswer();
        if (newAddedIdiom != null && this.answerAdapter != null) {
            RecyclerView answerRecycler = ((PhraseBaseBinding)this.getBinding()).answerRecycler;
            Intrinsics.checkNotNullExpressionValue(answerRecycler, "binding.phraseAnswerRecycler");
            RecyclerView.ViewHolder holder = answerRecycler.findViewHolderForLayoutPosition(newAddedIdiom.position);
            if (holder instanceof PhraseAnswerAdapter.AnswerViewHolder) {
                return ((PhraseAnswerAdapter.AnswerViewHolder) holder).itemView;
            }
        }
        return null;
    }

    // Reports ad shows and clicks of the bottom ad
    static final class AdEventCallback extends Lambda<Unit>
            implements Function1<AdEvent, Unit> {

        @Override
        public Unit invoke(AdEvent it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Only two ordinals are reported: 1 logs idiom_ad_show and 2 logs idiom_ad_click;
            // every other event is ignored.
            int ordinal = it.ordinal();
            if (ordinal != 1) {
                if (ordinal == 2) {
                    EventTracker.INSTANCE.onEvent("idiom_ad_click");
                }
            } else {
                EventTracker.INSTANCE.onEvent("idiom_ad_show");
            }

            return Unit.INSTANCE;
        }

        AdEventCallback() {
            // Arity 1 matches Function1, which takes a single AdEvent.
            super(1);
        }
    }

    public final class AnswerClickListener implements PhraseAnswerAdapter.OnItemClickListener {
        @Override
        public void onItemClick(View view, int position, final PhraseAnswer answer) {
            // Without a network the tap ends after a short toast, before the ralnotix view is
            // removed and before any game state changes.
            if (!NetworkUtil.isNetworkAvailable(PhraseFragment.this.requireContext())) {
                //没网
                Context context = PhraseFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                String string = PhraseFragment.this.getString(R.string.network_cnn_err);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.network_cnn_err)");
                Toast toast = Toast.makeText(context, string, Toast.LENGTH_SHORT);
                toast.show();
                Intrinsics.checkNotNullExpressionValue(toast, "Toast\n        .makeText(\u2026         show()\n        }");
                return;
            }
            // The ralnotix view is removed even when answer turns out to be null below.
            PhraseFragment.this.removeRalnotixView();
            if (answer == null) {
                return;
            }
            EventTracker.INSTANCE.onEvent("idiom_chooseword_click");
            PhraseViewModel viewModel = PhraseFragment.this.getViewModel();
            FragmentActivity activity = PhraseFragment.this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(answer, "answerEntity");
            // isComparing serves as a re-entry guard: while it is true, further taps are ignored,
            // and in this method only the error path below sets it back to false.
            if (!viewModel.isComparing) {
                viewModel.isComparing = true;
                viewModel.userInteracted = true;
                FeedHandler feedHandler;
                if ((feedHandler = viewModel.idiomLiveData.getValue()) == null) {
                    viewModel.postError("比较异常:成语数据未初始化");
                    viewModel.isComparing = false;
                    return;
                }
                // Cells are stored row by row, four per row, so row 1, column 2 selects index 1 *
                // 4 + 2 = 6.
                Phrase entry = feedHandler.cells.get(feedHandler.row * 4 + feedHandler.column);
                // The cell object is changed in place before it is published, so every holder of
                // that Phrase sees the new label.
                entry.label = answer.text;
                viewModel.answerEntryLiveData.setValue(entry);
                // The comparison runs in the view-model scope with the cell and the answer that
                // was tapped; answerEntryLiveData is set first so observers can show the filled
                // cell before the result arrives.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CompareAnswerBlock(viewModel, entry, answer));
            }
        }
    }
}
