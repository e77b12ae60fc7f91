package com.mc.cpyr.module_phrase.ui;

import Oooo.oo0oOooo.o0OoO0OO.OO0O00;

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

import app.ads.sdk.core.base.event.type.AdEvent;
import app.main.modules.common.ad.AdLoader;
import app.main.modules.common.anim.ViewAnimations;
import app.main.modules.common.coroutine.CoroutineLauncher;
import app.main.modules.common.data.user.AccountHelper;
import app.main.modules.common.game.CornucopiaHelper;
import app.main.modules.common.game.GameModel;
import app.main.modules.common.game.GameModelHolder;
import app.main.modules.common.network.NetworkMonitor;
import app.main.modules.common.reward.RewardType;
import app.main.modules.common.widget.header.HeaderPresenter;
import app.main.modules.common.widget.header.HeaderView;
import app.main.modules.phrase.base.BaseBindingFragment;
import app.phrase.databinding.PhraseBaseBinding;
import app.main.modules.phrase.entity.AnswerEntity;
import app.main.modules.phrase.entity.AnswerEntry;
import app.main.modules.phrase.entity.FeedHandler;
import app.main.modules.phrase.entity.PhraseConfig;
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
import app.support.service.core.EventTracker;
import app.util.text.format.binding.BindingMessages;

import cn.zandroidvck.vckctsjoy.R;

import oOo00OoO.o0oOoo.oo0O00Oo;

import ooOOoO00.oOO0O000.o000O_2;
import ooOOoO00.oOO0O000.o0o000O0_2;
import ooOOoO00.oOO0O000.oOooOO_2;
import ooOOoO00.oOO0O000.ooooOoo_2;

@Route(path = "/phrase/new")
public final class PhraseFragment extends BaseBindingFragment<PhraseBaseBinding> implements View.OnClickListener {
    public static final int defaultIndex = 0;
    public final Oooo.oooO0oo viewModelLazy;
    public HeaderPresenter headerPresenter;
    public View ralnotixView;
    public PhraseAdapter dataHolder;
    public PhraseAnswerAdapter statusPresenter;
    /**
     * Starts at Integer.MAX_VALUE, so tapping the day reward text does nothing until a real count
     * is stored. It is also never null, so the check in onClick passes.
     */
    public Integer remainingChances = Integer.MAX_VALUE;
    public final Oooo.oooO0oo clickHelperLazy = oO00OO.o0oOoo.o0oOoo.o0oo0OoO.o0oOoo.o0ooOoO(ModelFactory.INSTANCE);
    public oo0O00Oo refreshJob;

    {
        //region viewModels

        final class ViewModelProducer extends Oooo.oo0oOooo.o0OoO0OO.o0oooOO
                implements Oooo.oo0oOooo.oooO0oo.o0oOoo<PhraseViewModel> {
            @Override
            public PhraseViewModel invoke() {
                // Scoped to the activity's ViewModelStore, not the fragment's. The view model
                // outlives this view and is shared with anything else in that activity.
                o0o000O0_2 ownerProducer = PhraseFragment.this.requireActivity();
                PhraseViewModelFactory factoryProducer = new PhraseViewModelFactory();
                Class<PhraseViewModel> modelClass = PhraseViewModel.class;
                o000O_2 ownerProducer2 = ownerProducer.getViewModelStore();
                String canonicalName = modelClass.getCanonicalName();
                // Local and anonymous classes have no canonical name and cannot form a key.
                if (canonicalName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                } else {
                    ooooOoo_2 viewModel;
                    // Same key format ViewModelProvider uses by default, so any other lookup of
                    // PhraseViewModel in this activity's store gets this instance.
                    String key = BindingMessages.concat("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
                    viewModel = ownerProducer2.o0oOoo.get(key);
                    // An already stored instance is reused and only handed to the factory's
                    // oooO0oo hook. A new one is built only when nothing of this class is stored.
                    if (modelClass.isInstance(viewModel)) {
                        Object factory = factoryProducer;
                        if (factory instanceof oOooOO_2.Oo0000) {
                            ((oOooOO_2.Oo0000) factory).oooO0oo(viewModel);
                        }
                    } else {
                        if ((Object) factoryProducer instanceof oOooOO_2.o0OoO0OO) {
                            viewModel = ((oOooOO_2.o0OoO0OO) (Object) factoryProducer).o0OoO0OO(key, PhraseViewModel.class);
                        } else {
                            viewModel = factoryProducer.o0oOoo(PhraseViewModel.class);
                        }

                        // If put replaced an entry, o0Oo0oo is called on the one put displaced.
                        ooooOoo_2 previous = ownerProducer2.o0oOoo.put(key, viewModel);
                        if (previous != null) {
                            previous.o0Oo0oo();
                        }
                    }

                    OO0O00.o0OO0oO(viewModel, "ViewModelProvider(requir\u2026aseViewModel::class.java)");
                    return (PhraseViewModel) viewModel;
                }

            }

            public ViewModelProducer() {
                super(0);
            }
        }

        // Lazy, so requireActivity() runs on the first getViewModel() call, not at construction.
        viewModelLazy = oO00OO.o0oOoo.o0oOoo.o0oo0OoO.o0oOoo.o0ooOoO(new ViewModelProducer());

        //endregion
    }

    public PhraseFragment() {

    }


    public final PhraseViewModel getViewModel() {
        return (PhraseViewModel) this.viewModelLazy.getValue();
    }
    /**
     * 刷新用户的金额数据
     */
    public final void updateMoney() {
        // Does nothing when the header was never created or its view is not attached.
        HeaderPresenter presenter = this.headerPresenter;
        if (presenter != null) {
            HeaderView headerView = presenter.headerView;
            if (headerView != null) {
                AccountHelper helper = AccountHelper.COMPANION;
                headerView.setMoney(AccountHelper.getInstance().getMoney());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the balance every time the fragment comes back to the foreground.
        this.updateMoney();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // refreshJob may never have been set, hence the null check.
        oo0O00Oo job = this.refreshJob;
        if (job != null) {
            oO00OO.o0oOoo.o0oOoo.o0oo0OoO.o0oOoo.ooO0ooO(job, null, 1, null);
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
        GameModel model = GameModel.PHRASE;
        OO0O00.o0Oo0oo(model, "model");
        // Sets the global game model before any view or data setup.
        GameModelHolder.currentModel = model;

        Log.i("PhraseFragment", "initData: ");
        RecyclerView recyclerView1 = ((PhraseBaseBinding)this.getBinding()).recycler;
        OO0O00.o0OO0oO(recyclerView1, "binding.phraseRecycler");
        // Both grids are 4 columns, vertical and not reversed. The cell index in
        // AnswerClickListener assumes 4 columns.
        recyclerView1.setLayoutManager(new GridLayoutManager(this.requireContext(), 4, 1, false));
        RecyclerView recyclerView2 = ((PhraseBaseBinding)this.getBinding()).answerRecycler;
        OO0O00.o0OO0oO(recyclerView2, "binding.phraseAnswerRecycler");
        recyclerView2.setLayoutManager(new GridLayoutManager(this.requireContext(), 4, 1, false));
        AppConfigRepository repository = AppConfigRepository.INSTANCE;
        // refresh() runs before the flag is read.
        repository.refresh();
        boolean un_open_ralnotix = repository.isRalnotixUnopened();
        // The header exists only when the ralnotix is opened. Otherwise headerPresenter stays
        // null and every header step, listener and money update below is skipped.
        if (!un_open_ralnotix) {
            this.headerPresenter = new HeaderPresenter();
            Context context = this.requireContext();
            OO0O00.o0OO0oO(context, "requireContext()");
            FrameLayout frameLayout = ((PhraseBaseBinding)this.getBinding()).headerLayout;
            OO0O00.o0OO0oO(frameLayout, "binding.phraseHeader");
            this.headerPresenter.attach(context, frameLayout);
            {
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
                        headerView.setTxColor(ooOOoO00.OO0O00.o0OO0oO.o0oOoo.oooO0oo(requireContext(), com.kwad.sdk.R.color.white));
                    }
                }
                presenter = this.headerPresenter;
                if (presenter != null) {
                    HeaderView headerView = presenter.headerView;
                    if (headerView != null) {
                        if (headerView instanceof View) {
                            ViewAnimations.startPulse((View)headerView, this.getViewLifecycleOwner(), 0.0F, 0.0F, 0L, 14);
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
                    // Both header actions share one listener class, told apart by the first
                    // argument (0 or 1).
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
            ((PhraseBaseBinding)this.getBinding()).dayRewardRemainingCountText.setOnClickListener((View.OnClickListener)(this));
            // Observers take the view's lifecycle owner rather than the fragment, since the
            // activity-scoped view model outlives each view.
            this.getViewModel().idiomLiveData.ooOO0Oo(this.getViewLifecycleOwner(), new IdiomObserver<>(this));
            this.getViewModel().phraseConfigLiveData.ooOO0Oo(this.getViewLifecycleOwner(), new PhraseConfigObserver<>(this));
            this.getViewModel().answerEntryLiveData.ooOO0Oo(this.getViewLifecycleOwner(), new AnswerEntryObserver<>(this));
            this.getViewModel().answerResultLiveData.ooOO0Oo(this.getViewLifecycleOwner(), new AnswerResultObserver<>(this));
            this.getViewModel().rewardLiveData.ooOO0Oo(this.getViewLifecycleOwner(), new RewardObserver<>(this));
        }
        EventTracker.INSTANCE.onEvent("idiom_show");
        // 加载广告
        AdLoader adLoader = AdLoader.INSTANCE;
        FrameLayout adLayout = ((PhraseBaseBinding)this.getBinding()).adLayout;
        OO0O00.o0OO0oO(adLayout, "binding.phraseAdLayout");
        AdLoader.loadNative(adLoader, "load_msg", adLayout, this, null, new AdEventCallback(), 8);
    }

    @Override
    public void onNoData() {

    }

    public final void removeRalnotixView() {
        // Reading the lazy value creates the CornucopiaHelper on first use, even if no view is
        // attached.
        CornucopiaHelper value = (CornucopiaHelper) clickHelperLazy.getValue();
        View ralnotixView = this.ralnotixView;
        Objects.requireNonNull(value);
        if (ralnotixView != null) {
            ViewParent parent = ralnotixView.getParent();
            // Detaches only when there is a parent. The field is cleared either way, so a second
            // call finds null and does nothing.
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(ralnotixView);
            }
        }
        this.ralnotixView = null;
    }

    @Override
    public void onClick(final View view2) {
        if (OO0O00.o0oOoo(view2, ((PhraseBaseBinding)this.getBinding()).dayRewardRemainingCountText)) {
            Integer remainingCount = this.remainingChances;
            OO0O00.o0OoO0OO(remainingCount);
            // Only acts once no chances remain. If the config has not loaded yet, the tap is
            // ignored.
            if (remainingCount <= 0) {
                PhraseViewModel viewModel = this.getViewModel();
                ooOOoO00.oO00OoO.o0OoO0OO.oO00OoO activity = this.requireActivity();
                OO0O00.o0OO0oO(activity, "requireActivity()");
                Objects.requireNonNull(viewModel);
                OO0O00.o0Oo0oo(activity, "activity");
                PhraseConfig phraseConfig;
                if ((phraseConfig = (PhraseConfig)viewModel.phraseConfigLiveData.o0OO0oO()) != null) {
                    OO0O00.o0OO0oO(phraseConfig, "phraseConfigLiveData.value ?: return");
                    // Reset before the save is launched, so the stored config already has zero
                    // used chances.
                    phraseConfig.chanceInfo.usedCount = 0;
                    CoroutineLauncher.launch(viewModel, null, null, new SavePhraseConfigBlock(viewModel, phraseConfig, null), 3, null);
                    viewModel.userInteracted = false;
                    RewardDialogHelper state = (RewardDialogHelper)viewModel.rewardHelperLazy.getValue();
                    Objects.requireNonNull(state);
                    OO0O00.o0Oo0oo(activity, "activity");
                    OO0O00.o0Oo0oo(state.getSource(), "<set-?>");
                    AccountHelper helper = AccountHelper.COMPANION;
                    // The gold amount comes from the current account, and the reward dialog is
                    // shown with it.
                    float amount = AccountHelper.getRewardAmount(AccountHelper.getInstance(), false, 1);
                    state.rewardType = RewardType.GOLD;
                    state.showReward(amount, activity);
                    return;
                }
            }
        }

    }

    public final View findAnswerView() {
        AnswerEntity newAddedIdiom = this.getViewModel().getNewAddedAnswer();
        // Returns null when there is no newly added answer or no adapter yet. It also returns null
        // when that row is not laid out, for example when scrolled off screen.
        if (newAddedIdiom != null && this.statusPresenter != null) {
            RecyclerView answerRecycler = ((PhraseBaseBinding)this.getBinding()).answerRecycler;
            OO0O00.o0OO0oO(answerRecycler, "binding.phraseAnswerRecycler");
            RecyclerView.ViewHolder holder = answerRecycler.findViewHolderForLayoutPosition(newAddedIdiom.position);
            if (holder instanceof PhraseAnswerAdapter.AnswerViewHolder) {
                return ((PhraseAnswerAdapter.AnswerViewHolder) holder).answerView;
            }
        }
        return null;
    }

    // Reports ad shows and clicks of the bottom ad
    static final class AdEventCallback extends Oooo.oo0oOooo.o0OoO0OO.o0oooOO
            implements Oooo.oo0oOooo.oooO0oo.o0oOOoo0<AdEvent, Oooo.oO00OoO> {

        @Override
        public Oooo.oO00OoO o0oOoo(AdEvent it) {
            OO0O00.o0Oo0oo(it, "it");
            // Depends on AdEvent's declaration order: ordinal 1 counts as a show and ordinal 2 as
            // a click. Reordering the enum swaps or drops these events, and other ordinals are
            // ignored.
            int ordinal = it.ordinal();
            if (ordinal != 1) {
                if (ordinal == 2) {
                    EventTracker.INSTANCE.onEvent("idiom_ad_click");
                }
            } else {
                EventTracker.INSTANCE.onEvent("idiom_ad_show");
            }

            return Oooo.oO00OoO.o0oOoo;
        }

        AdEventCallback() {
            super(1);
        }
    }

    public final class AnswerClickListener implements PhraseAnswerAdapter.OnItemClickListener {
        @Override
        public void onItemClick(View view, int position, final AnswerEntity answer) {
            // When offline, only a toast is shown and no game state changes.
            if (!NetworkMonitor.isConnected) {
                //没网
                Context context = PhraseFragment.this.requireContext();
                OO0O00.o0OO0oO(context, "requireContext()");
                String string = PhraseFragment.this.getString(R.string.network_cnn_err);
                OO0O00.o0OO0oO(string, "getString(R.string.network_cnn_err)");
                Toast toast = Toast.makeText(context, string, Toast.LENGTH_SHORT);
                toast.show();
                OO0O00.oooO0oo(toast, "Toast\n        .makeText(\u2026         show()\n        }");
                return;
            }
            // Runs for every online tap, even when answer is null.
            PhraseFragment.this.removeRalnotixView();
            if (answer == null) {
                return;
            }
            EventTracker.INSTANCE.onEvent("idiom_chooseword_click");
            PhraseViewModel viewModel = (PhraseViewModel) PhraseFragment.this.getViewModel();
            ooOOoO00.oO00OoO.o0OoO0OO.oO00OoO activity = PhraseFragment.this.requireActivity();
            OO0O00.o0OO0oO(activity, "requireActivity()");
            Objects.requireNonNull(viewModel);
            OO0O00.o0Oo0oo(activity, "activity");
            OO0O00.o0Oo0oo(answer, "answerEntity");
            // isComparing blocks repeat taps while a comparison is pending. In this method it is
            // only reset on the missing-data exit.
            if (!viewModel.isComparing) {
                viewModel.isComparing = true;
                viewModel.userInteracted = true;
                FeedHandler feedHandler;
                if ((feedHandler = viewModel.idiomLiveData.o0OO0oO()) == null) {
                    viewModel.postError("比较异常:成语数据未初始化");
                    viewModel.isComparing = false;
                    return;
                }
                // Cells are stored row by row, four per row, matching the 4-span grids; row 2,
                // column 3 selects cell 2*4+3 = 11.
                AnswerEntry entry = feedHandler.cells.get(feedHandler.row * 4 + feedHandler.column);
                // The chosen word is written into the cell and posted before the comparison
                // starts, so the grid shows the pick first.
                entry.word = answer.word;
                viewModel.answerEntryLiveData.oOoOoooo(entry);
                CoroutineLauncher.launch(viewModel, null, null, new CompareAnswerBlock(viewModel, entry, answer, activity, null), 3, null);
            }
        }
    }
}
