/*
 * Runs a prize-wheel screen: it shows cached draw info, counts down the remaining draws, spins a
 * dial to a weighted random prize and updates three task progress bars. Data flows one way. The
 * pointer click handler decrements exchangeGameSize, picks an option and writes it to randomResult
 * and lotteryTasks on the activity-scoped LotteryViewModel. The observers registered in
 * loadLotteryData react by spinning the dial or refreshing the list. Award dialogs, the
 * balance-change effect and the toolbar navigation use the same binding and view model. The
 * dialAnimator and awardAnimator fields and the shared SoundUtils player are created by this code
 * and dropped in onDestroyView.
 */
package com.mc.cpyr.module_lottery.mvvm;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.frame.lib.core.data.cache.rx.RxCacheStore;
import app.base.lib.core.app.di.BaseAppComponent;
import app.base.lib.core.app.config.AppComponentHolder;
import app.base.common.lib.log.vlog.VLog;
import com.jakewharton.rxbinding4.view.RxView;
import app.ad.AdConsumer;
import app.ad.AdContainer;
import app.ad.AdManager;
import com.mc.cpyr.lib_common.base.BaseBindingFragment;
import app.base.BaseViewModel;
import com.mc.cpyr.lib_common.base.MessageEvent;
import com.mc.cpyr.lib_common.dialog.DialogHelper;
import com.mc.cpyr.lib_common.dialog.GameGiftBagAwardDialog;
import com.mc.cpyr.lib_common.dialog.GameGoldAwardDialog;
import com.mc.cpyr.lib_common.dialog.GameRedPacketAwardDialog;
import com.mc.cpyr.lib_common.dialog.GameRedPacketAwardSucDialog;
import com.mc.cpyr.lib_common.ext.ViewAnimExt;
import app.ralnotix.core.common.data.withdraw.WithdrawManager;
import com.common.lib.core.util.network.NetworkUtil;
import com.tencent.mmkv.MMKV;
import app.report.core.home.entry.EntryModel;
import app.report.core.home.entry.EntryRecorder;
import com.mc.cpyr.lib_common.utils.GoldFlyAnim;
import com.mc.cpyr.lib_common.utils.SoundUtils;
import com.mc.cpyr.lib_common.utils.anim.AnimStatus;
import com.mc.cpyr.lib_common.utils.anim.AwardValueAnim;
import com.mc.cpyr.lib_common.utils.anim.BaseValueAnim;
import com.mc.cpyr.lib_common.utils.anim.RotateAnim;
import com.mc.cpyr.lib_common.widget.toolbar.LotteryToolBar;
import com.mc.cpyr.lib_common.widget.toolbar.ToolbarHelper;
import com.mc.cpyr.module_lottery.databinding.LotteryFragmentDialBinding;
import com.mc.cpyr.module_lottery.mvvm.model.LotteryInfo;
import com.mc.cpyr.module_lottery.mvvm.view.adapter.LotteryAdapter;
import com.mc.cpyr.module_lottery.mvvm.view.widgets.ResidueDegreeView;
import com.mc.cpyr.module_lottery.mvvm.viewmodel.LotteryInfoConsumer;
import com.mc.cpyr.module_lottery.mvvm.viewmodel.LotteryInfoErrorConsumer;
import com.mc.cpyr.module_lottery.mvvm.viewmodel.LotteryViewModel;
import com.qq.h.c.TBHd;
import app.kits.core.common.EventTracker;
import com.tool.lib.util.WeightRandom;
import app.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import cn.zandroidvck.vckctsjoy.R;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

@Route(path = "/lottery/dial")
public final class LotteryFragment extends BaseBindingFragment {
    public static final int DEFAULT_INDEX = 0;

    /**
     * The view model is keyed to the host activity, not this fragment, so it outlives view
     * re-creation and is the same instance other fragments of that activity get;
     * NewInstanceFactory builds it with its no-argument constructor on first access.
     */
    public final Lazy<LotteryViewModel> viewModel = LazyKt.lazy(new Function0<LotteryViewModel>() {
        @Override
        public LotteryViewModel invoke() {
            return new ViewModelProvider(LotteryFragment.this.requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(LotteryViewModel.class);
        }
    });
    /**
     * Created on first use and tied to this fragment; every award dialog here is shown through
     * this one helper.
     */
    public final Lazy<DialogHelper> dialogViewModel = LazyKt.lazy(new Function0<DialogHelper>() {
        @Override
        public DialogHelper invoke() {
            return new DialogHelper(LotteryFragment.this);
        }
    });

    public int lotteryType;
    /**
     * Angle in degrees, within one turn, that the dial rests at after the last spin; it is the
     * start value of the next spin and is 0 before the first one.
     */
    public float currentAngle;
    /**
     * Last balance fed to the award animation; see playAwardEffect.
     */
    public float previousMoney;
    /**
     * Replaced on each lotteryInfo or lotteryTasks emission, while the adapter keeps the list it
     * was built with.
     */
    public List<LotteryInfo.Task> lotteryItems = new ArrayList<>();
    public LotteryAdapter adapter;

    /**
     * Set in initView; until then the toolbar setup in loadLotteryData is skipped by its null
     * checks.
     */
    public ToolbarHelper adHelper;

    /**
     * Both animators are built in loadLotteryData and cleared in onDestroyView; callers check for
     * null and skip the animation when absent.
     */
    public BaseValueAnim dialAnimator;
    public BaseValueAnim awardAnimator;

    // 最近一次的抽奖结果
    public WeightRandom.Option<IntRange> currentResult;

    @Override
    public ViewDataBinding createBinding(LayoutInflater inflater,
                                         ViewGroup container) {
        return LotteryFragmentDialBinding.inflate(inflater, container, false);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initView() {
        // Records the show event and marks the lottery as the current entry point in EntryRecorder
        // before the binding is wired up.
        EventTracker.INSTANCE.onEvent("lottery_show");
        EntryModel model  = EntryModel.LOTTERY;
        Intrinsics.checkNotNullParameter(model,"model");
        EntryRecorder.model=model;
        ((LotteryFragmentDialBinding) getBinding()).setViewModel(getViewModel());
        this.adHelper = new ToolbarHelper();
        FrameLayout lotteryToolbar = ((LotteryFragmentDialBinding) getBinding()).lotteryToolbar;
        Intrinsics.checkNotNullExpressionValue(lotteryToolbar, "binding.lotteryToolbar");
        // loadLotteryData later reads lotteryToolBar from this helper to wire the two toolbar
        // clicks and the breathing animation.
        adHelper.attach(this.requireContext(),lotteryToolbar);
    }

    @Override
    public void loadLotteryData() {
        // 读取缓存的抽奖信息
        LotteryViewModel lotteryViewModel = getViewModel();
        lotteryViewModel.getLog().d("getLotteryInfo: start");
        Objects.requireNonNull(lotteryViewModel.getRepository());
        // The cached LotteryInfo is read under the key lottery:data, delivered on the main thread
        // and handed to the two consumers; registering the disposable with the view model ties the
        // subscription to the view model's lifetime rather than to this view.
        Single<LotteryInfo> cachedInfo = RxCacheStore.getInstance().read("lottery:data");
        Scheduler mainThread = AndroidSchedulers.mainThread();
        lotteryViewModel.addDisposable(cachedInfo.observeOn(mainThread)
                .subscribe(new LotteryInfoConsumer<>(lotteryViewModel), new LotteryInfoErrorConsumer<>(lotteryViewModel)));

        // 广告
        FrameLayout lotteryAd = ((LotteryFragmentDialBinding) getBinding()).lotteryInc.lotteryAd;
        Intrinsics.checkNotNullExpressionValue(lotteryAd, "binding.lotteryInc.lotteryAd");
        // Fills the lotteryAd frame with an ad, with this fragment passed as owner and
        // LotteryAdListener wrapped as the consumer.
        AdManager.getInstance().loadAd("load_msg", AdContainer.of(lotteryAd), this, null, new AdConsumer(LotteryAdListener.INSTANCE));

        // 观察转盘动画状态
        Function1<MutableLiveData<AnimStatus>, Unit> dataObserver = new Function1<MutableLiveData<AnimStatus>, Unit>() {
            @Override
            public Unit invoke(MutableLiveData<AnimStatus> statusData) {
                Intrinsics.checkNotNullParameter(statusData,"it");
                statusData.observe(LotteryFragment.this, new DialAnimStatusObserver<>(LotteryFragment.this));
                return Unit.INSTANCE;
            }
        };
        this.dialAnimator = new RotateAnim(this,dataObserver);

        // 观察奖励动画状态
        Function1<MutableLiveData<AnimStatus>, Unit> awardObserver = new Function1<MutableLiveData<AnimStatus>, Unit>() {
            @Override
            public Unit invoke(MutableLiveData<AnimStatus> it) {
                Intrinsics.checkNotNullParameter(it,"it");
                it.observe(LotteryFragment.this, new AwardAnimStatusObserver<>(LotteryFragment.this));
                return Unit.INSTANCE;
            }
        };
        awardAnimator = new AwardValueAnim(this,awardObserver);

        // 顶部栏点击事件
        if (this.adHelper != null) {
            LotteryToolBar toolBar = this.adHelper.lotteryToolBar;
            if (toolBar != null) {
                // Type 0 is the back-home button and type 1 the withdraw button; see
                // NavClickListener.
                toolBar.setGo2RalnotixClickListener(new NavClickListener(0,this));
            }
        }
        if (this.adHelper != null) {
            LotteryToolBar toolBar = this.adHelper.lotteryToolBar;
            if (toolBar != null) {
                toolBar.setWithdrawClickListener(new NavClickListener(1,this));
            }
        }
        if (this.adHelper != null){
            LotteryToolBar toolBar = this.adHelper.lotteryToolBar;
            if (toolBar != null && toolBar instanceof View){
                LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");
                // Starts the toolbar's breathing animation between 0.95 and 1.05 over 1000 ms,
                // tied to the view lifecycle owner rather than the fragment.
                ViewAnimExt.startBreathAnim(toolBar, lifecycleOwner,0.95f,1.05f,1000L);
            }
        }
        // 抽奖信息
        getViewModel().lotteryInfo.observe(getViewLifecycleOwner(),new Observer<LotteryInfo>() {
            @Override
            public void onChanged(LotteryInfo data) {
                ((LotteryFragmentDialBinding) getBinding()).lotteryInc.lotteryResidueDegree.setAutoNum(data.autoNum);
                ((LotteryFragmentDialBinding) getBinding()).lotteryInc.lotteryResidueDegree.setAutoLottery(data.autoLottery);
                lotteryItems = data.tasks;
                adapter = new LotteryAdapter(lotteryItems);
                // With HORIZONTAL orientation the span count of 3 means three rows that scroll
                // sideways.
                GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3, RecyclerView.HORIZONTAL, false);
                RecyclerView lotteryListView = ((LotteryFragmentDialBinding) getBinding()).lotteryInc.lotteryListView;
                Intrinsics.checkNotNullExpressionValue(lotteryListView, "binding.lotteryInc.lotteryListView");
                lotteryListView.setLayoutManager(layoutManager);
                RecyclerView lotteryListView2 = ((LotteryFragmentDialBinding) getBinding()).lotteryInc.lotteryListView;
                Intrinsics.checkNotNullExpressionValue(lotteryListView2, "binding.lotteryInc.lotteryListView");
                lotteryListView2.setAdapter(adapter);
                if (adapter != null) {
                    adapter.setOnItemClickListener(new LotteryItemClickListener(LotteryFragment.this));
                }
            }
        });

        // 获取抽奖次数
        getViewModel().exchangeGameSize.observe(getViewLifecycleOwner(),new Observer<Integer>() {
            @Override
            public void onChanged(Integer it) {
                ResidueDegreeView residueView = ((LotteryFragmentDialBinding) getBinding()).lotteryInc.lotteryResidueDegree;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // Each new remaining-draw count, including the decrement posted by the click
                // handler, goes straight to the counter view.
                residueView.setAutoNum(it);
            }
        });

        // 获取到最新的数据，需要刷新
        getViewModel().lotteryTasks.observe(getViewLifecycleOwner(),new Observer<List<LotteryInfo.Task>>() {
            @Override
            public void onChanged(List<LotteryInfo.Task> it) {
                Intrinsics.checkNotNullExpressionValue(it, "it");
                lotteryItems = it;
                RecyclerView.Adapter listAdapter = LotteryFragment.this.adapter;
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
            }
        });

        // 获取随机结果
        getViewModel().randomResult.observe(getViewLifecycleOwner(),new Observer<WeightRandom.Option<IntRange>>() {
            @Override
            public void onChanged(WeightRandom.Option<IntRange> result) {
                // LiveData redelivers its latest value to a new observer, for example after the
                // view is re-created; comparing by identity with the last handled option stops
                // that from spinning the dial again, while every real draw posts a freshly built
                // option.
                if (result == LotteryFragment.this.currentResult) return;
                LotteryFragment.this.getLog().d("random weight " + result.weight);
                // 开始抽奖
                LotteryFragment.this.currentResult = result;
                // The option's weight doubles as the prize type: 60 gold, 15 red packet, 25 gift
                // bag, matching the cases in rotateToAward.
                int lotteryType = result.weight;
                AppCompatImageView dialIv = ((LotteryFragmentDialBinding) getBinding()).lotteryInc.lotteryDialIv;
                Intrinsics.checkNotNullExpressionValue(dialIv, "binding.lotteryInc.lotteryDialIv");
                rotateToAward(LotteryFragment.this, lotteryType, dialIv);
            }
        });

        // 自动抽奖开关
        ((LotteryFragmentDialBinding) getBinding()).lotteryInc.lotteryResidueDegree.setSwitchListener(new CompoundButton.OnCheckedChangeListener() { @Override public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) { LotteryInfo info = LotteryFragment.this.getViewModel().lotteryInfo.getValue();
                if (info != null) {
                    info.autoLottery = isChecked;
                }

                LotteryFragment.this.getViewModel().updateLotteryInfo();
            }

        });

        // 点击指针抽奖
        AppCompatImageView lotteryPointerIv = ((LotteryFragmentDialBinding) getBinding()).lotteryInc.lotteryPointerIv;
        Intrinsics.checkNotNullExpressionValue(lotteryPointerIv, "binding.lotteryInc.lotteryPointerIv");
        // throttleFirst passes the first tap and drops further taps for one second, and the
        // automatic performClick from showRedPacketAward goes through the same stream.
        Observable<Unit> pointerClicks = RxView.clicks(lotteryPointerIv).throttleFirst(1L,
                TimeUnit.SECONDS);
        pointerClicks.subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit it) {
                Objects.requireNonNull(LotteryFragment.this);
                // Without a network nothing is consumed; only a toast is shown.
                if (!NetworkUtil.isNetworkAvailable(requireContext())) {
                    Context context = LotteryFragment.this.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    String message = LotteryFragment.this.getString(R.string.network_cnn_err);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.network_cnn_err)");
                    ToastUtils.show(context, message);
                } else {
                    View pointerAnim = ((LotteryFragmentDialBinding) getBinding()).lotteryInc.lotteryPointerAnim;
                    Intrinsics.checkNotNullExpressionValue(pointerAnim, "binding.lotteryInc.lotteryPointerAnim");
                    // The pointer hint animation is hidden on the first tap made with a network
                    // and is not shown again here.
                    if (pointerAnim.getVisibility() == View.VISIBLE) {
                        View pointer = ((LotteryFragmentDialBinding) getBinding()).lotteryInc.lotteryPointerAnim;
                        Intrinsics.checkNotNullExpressionValue(pointer, "binding.lotteryInc.lotteryPointerAnim");
                        pointer.setVisibility(View.GONE);
                    }
                    LotteryViewModel lotteryViewModel = getViewModel();
                    Integer currentSize = lotteryViewModel.exchangeGameSize.getValue();
                    // With no count yet the draw starts from 30, so the first tap leaves 29.
                    if (currentSize == null) {
                        currentSize = 30;
                    }
                    Intrinsics.checkNotNullExpressionValue(currentSize, "exchangeGameSize.value ?: DEFAULT_NUM");
                    int num = currentSize - 1;
                    // A count of 0 gives num of -1, which takes the else branch instead of
                    // drawing.
                    if (num >= 0) {
                        EventTracker.INSTANCE.onEvent("lottery_draw");

                        // 消耗次数
                        lotteryViewModel.exchangeGameSize.setValue(num);

                        // 按权重随机抽取奖励
                        MutableLiveData<WeightRandom.Option<IntRange>> randomResult = lotteryViewModel.randomResult;
                        Objects.requireNonNull(lotteryViewModel.getRepository());
                        Lazy<Random> random = LazyKt.lazy(new Function0<Random>() {
                            @Override
                            public Random invoke() {
                                return new Random();
                            }
                        });
                        // Three options whose weights add up to 100, each carrying a value range.
                        ArrayList<WeightRandom.Option<IntRange>> options = new ArrayList<>(8);
                        WeightRandom.Option<IntRange> goldOption = new WeightRandom.Option<>(new IntRange(20, 50));
                        goldOption.weight = 60;
                        options.add(goldOption);
                        WeightRandom.Option<IntRange> redPacketOption = new WeightRandom.Option<>(new IntRange(60, 70));
                        redPacketOption.weight = 15;
                        options.add(redPacketOption);
                        WeightRandom.Option<IntRange> giftBagOption = new WeightRandom.Option<>(new IntRange(150, 200));
                        giftBagOption.weight = 25;
                        options.add(giftBagOption);
                        if (options.isEmpty()) {
                            throw new Resources.NotFoundException("no option found with a empty pool.");
                        }
                        // Walks the options from last to first, subtracting each weight from a
                        // roll in 0..99 until the roll falls below one. Example: roll 30 is not
                        // below the gift bag's 25 and leaves 5, which is below the red packet's
                        // 15, so the red packet wins. Overall, rolls 0-24 give gift bag, 25-39 red
                        // packet and 40-99 gold. If the weights summed to less than the roll
                        // range, the loop would run out and take the last option.
                        int nextInt = random.getValue().nextInt(100);
                        int index = CollectionsKt.getLastIndex(options);
                        WeightRandom.Option<IntRange> picked;
                        while (true) {
                            if (index < 0) {
                                picked = CollectionsKt.last(options);
                                break;
                            }
                            picked = options.get(index);
                            int weight = picked.weight;
                            if (nextInt < weight) {
                                break;
                            }
                            nextInt -= weight;
                            index--;
                        }
                        // Posting the option triggers the randomResult observer, which spins the
                        // dial.
                        randomResult.setValue(picked);

                        // 更新抽奖任务进度
                        LotteryInfo info = lotteryViewModel.lotteryInfo.getValue();
                        if (info != null) {
                            info.autoNum = num;
                            // awardNum counts draws used so far, with totalNum as the starting
                            // count. Example: totalNum 30 and num 29 give awardNum 1, which
                            // advances task 0. Draws 1-5 feed task 0, draws 6-15 task 1 and draws
                            // 16-30 task 2.
                            int awardNum = info.totalNum - num;
                            lotteryViewModel.getLog().d("awardNum = " + awardNum + " update lottery info items");
                            if (awardNum < 6) {
                                LotteryInfo.Task task = info.tasks.get(0);
                                // Task 0 is marked finished when its progress reaches exactly 5,
                                // and task 1 (below) at exactly 10.
                                if (++task.progress == 5) {
                                    task.finished = true;
                                }
                                lotteryViewModel.lotteryTasks.setValue(info.tasks);
                            } else if (awardNum < 16) {
                                LotteryInfo.Task task = info.tasks.get(1);
                                if (++task.progress == 10) {
                                    task.finished = true;
                                }
                                lotteryViewModel.lotteryTasks.setValue(info.tasks);
                            } else if (awardNum < 31) {
                                LotteryInfo.Task task = info.tasks.get(2);
                                // Task 2 advances only while below 30 and is marked finished when
                                // its progress equals 15.
                                if (info.tasks.get(2).progress < 30) {
                                    info.tasks.get(2).progress++;
                                }
                                if (task.progress == 15) {
                                    task.finished = true;
                                }
                                lotteryViewModel.lotteryTasks.setValue(info.tasks);
                            }
                        }
                        // Persists the mutated LotteryInfo after each draw, including the
                        // decremented autoNum.
                        lotteryViewModel.saveLotteryInfo(lotteryViewModel.lotteryInfo.getValue());
                    } else {
                        // When draws are used up, the negative count is stored under this MMKV key
                        // and the view model posts a toast saying today's free draws are gone.
                        MMKV.defaultMMKV().putInt("app:step:lottery:num", num);
                        lotteryViewModel.toastEvent.setValue(new MessageEvent("今日免费次数已用完"));
                    }
                }
            }
        });

        // 金额变化时播放效果
        WithdrawManager.getInstance().getMoneyLiveData().observe(getViewLifecycleOwner(),new Observer<Float>() {
            @Override
            public void onChanged(Float money) {
                playAwardEffect(LotteryFragment.this);
            }
        });
    }

    /**
     * Makes the fly icon visible if it is hidden, then plays a gold fly of four items from it
     * toward the toolbar gold view inside the root layout; with no toolbar the target is null.
     * ShowLotteryAnimCallback is passed as the callback.
     */
    public static final void showLotteryAnim(LotteryFragment fragment) {
        View animIv = ((LotteryFragmentDialBinding) fragment.getBinding()).lotteryAnimIv;
        Intrinsics.checkNotNullExpressionValue(animIv, "binding.lotteryAnimIv");
        if (animIv.getVisibility() != View.VISIBLE) {
            View lotteryAnimIv = ((LotteryFragmentDialBinding) fragment.getBinding()).lotteryAnimIv;
            Intrinsics.checkNotNullExpressionValue(lotteryAnimIv, "binding.lotteryAnimIv");
            lotteryAnimIv.setVisibility(View.VISIBLE);
        }
        RelativeLayout root = ((LotteryFragmentDialBinding) fragment.getBinding()).lotteryRoot;
        AppCompatImageView flyView = ((LotteryFragmentDialBinding) fragment.getBinding()).lotteryAnimIv;
        ToolbarHelper helper = fragment.adHelper;
        View target;
        if (helper != null && helper.lotteryToolBar != null) {
            target = helper.lotteryToolBar.getGoldView();
        } else {
            target = null;
        }
        GoldFlyAnim.INSTANCE.play(root, flyView, target, 4, new ShowLotteryAnimCallback(fragment));
    }

    /**
     * Spins the dial four full turns plus the prize's resting angle, starting from currentAngle.
     * Example: after a gold spin currentAngle is 270, so a red packet animates from 270 to 1755
     * (1440 + 315) and stores 315. Unknown types leave the dial and currentAngle unchanged.
     */
    public static final void rotateToAward(LotteryFragment fragment, int type, View target) {
        // 计算应该转多少度
        switch (type) {
            case 15:
                // 红包
                fragment.getLog().d("type is red packet");
                fragment.rotateDial(target, fragment.currentAngle, 360f * 4 + 315f);
                fragment.currentAngle = 315f;
                break;

            case 25:
                // 礼包 180
                fragment.getLog().d("type is gift bag");
                fragment.rotateDial(target, fragment.currentAngle, 360f * 4 + 180f);
                fragment.currentAngle = 180f;
                break;

            case 60:
                // 金币 270
                fragment.getLog().d("type is gold");
                fragment.rotateDial(target, fragment.currentAngle, 360f * 4 + 270f);
                fragment.currentAngle = 270f;
                break;

            default:
                break;
        }
    }

    /**
     * Skipped when dialAnimator is null, that is before loadLotteryData or after onDestroyView;
     * otherwise it animates over 2000 ms through a copy of the given values.
     */
    public final void rotateDial(View rotateTarget, float... values) {
        if (dialAnimator != null) {
            dialAnimator.start(rotateTarget, 2000L, Arrays.copyOf(values, values.length));
        }
    }

    public static final void playAwardEffect(LotteryFragment fragment) {
        // previousMoney holds the last money value shown. The gain animates from
        // that value to the current balance over 1000 ms, starting from 0 on the first call.
        float temp = fragment.previousMoney;
        fragment.previousMoney = WithdrawManager.getInstance().getMoney();
        if (fragment.awardAnimator != null) {
            AppCompatImageView lotteryAnimIv = ((LotteryFragmentDialBinding) fragment.getBinding()).lotteryAnimIv;
            Intrinsics.checkNotNullExpressionValue(lotteryAnimIv, "binding.lotteryAnimIv");
            fragment.awardAnimator.start(lotteryAnimIv, 1000L, temp, fragment.previousMoney);
        }
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        Intrinsics.checkNotNullParameter(context, "content");
        // The player lives in SoundUtils and is shared. It is created from the application context
        // on first use and reused after that, so each call replays the same coin sound. After
        // onDestroyView releases it, the next call creates a new one.
        if (SoundUtils.mediaPlayer == null) {
            SoundUtils.mediaPlayer = MediaPlayer.create(context.getApplicationContext(), R.raw.libcommon_gold);
        }
        MediaPlayer player = SoundUtils.mediaPlayer;
        if (player != null) {
            player.start();
        }
    }

    // 监听视图销毁
    @Override
    public void onDestroyView() {
        // Clears both animators so any later rotateDial or playAwardEffect call skips its
        // animation, then releases the shared player and nulls it so playAwardEffect recreates it.
        super.onDestroyView();
        awardAnimator = null;
        dialAnimator = null;
        if (SoundUtils.mediaPlayer != null) {
            MediaPlayer player = SoundUtils.mediaPlayer;
            player.release();
        }
        SoundUtils.mediaPlayer = null;
    }

    // 获取到红包金额 （打开红包弹窗）
    public final void showRedPacketAward(final int awardNum, final float goldNum) {
        // Shows the red packet dialog with awardNum as award_money. If it reports status -1, a
        // follow-up success dialog shows goldNum as award_gold. Any other status starts the next
        // draw if auto draw is on, then plays the balance effect.
        DialogHelper dialogViewModel = getDialogViewModel();
        Bundle data = new Bundle();
        data.putInt("award_money", awardNum);
        GameRedPacketAwardDialog dialog = new GameRedPacketAwardDialog();
        dialog.setArguments(data);
        FragmentManager parentFragmentManager = LotteryFragment.this.getParentFragmentManager();
        Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
        dialogViewModel.showDialog(dialog, parentFragmentManager, "GameRedPacketAwardDialog"
                , new Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer o) {
                        int status = o.intValue();
                        if (status == -1) {
                            DialogHelper sucDialogHelper = LotteryFragment.this.getDialogViewModel();
                            Bundle sucData = new Bundle();
                            sucData.putFloat("award_gold", goldNum);
                            GameRedPacketAwardSucDialog sucDialog = new GameRedPacketAwardSucDialog();
                            sucDialog.setArguments(sucData);
                            FragmentManager sucFragmentManager = LotteryFragment.this.getParentFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(sucFragmentManager, "parentFragmentManager");
                            sucDialogHelper.showDialog(sucDialog, sucFragmentManager, "GameRedPacketAwardSucDialog",
                                    new RedPacketSucDialogCallback(LotteryFragment.this));
                        } else {
                            if (isAutoLottery(LotteryFragment.this)) {
                                ((LotteryFragmentDialBinding) getBinding()).lotteryInc.lotteryPointerIv.performClick();
                            }
                            playAwardEffect(LotteryFragment.this);
                        }
                        return Unit.INSTANCE;
                    }
                });
    }

    // 按奖励类型弹出对应弹窗，未指定金额时红包默认 5
    public static void showAwardDialog(LotteryFragment fragment, Integer lotteryType, float goldNum, int money, int defaultMask) {
        // Bit value 4 in defaultMask overrides money. Type 60 shows the gold dialog, 15 the red
        // packet flow with money and goldNum, and 25 the gift bag dialog; null or any other type
        // shows nothing.
        if ((defaultMask & 4) != 0) {
            money = 5;
        }
        if (lotteryType != null && lotteryType == 60) {
            DialogHelper dialogViewModel = fragment.getDialogViewModel();
            Bundle data = new Bundle();
            data.putFloat("award_gold", goldNum);
            GameGoldAwardDialog dialog = new GameGoldAwardDialog();
            dialog.setArguments(data);
            FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
            Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
            dialogViewModel.showDialog(dialog, parentFragmentManager, "GameGoldAwardDialog", new GoldDialogCallback(fragment));
        } else if (lotteryType != null && lotteryType == 15) {
            fragment.showRedPacketAward(money, goldNum);
        } else if (lotteryType != null && lotteryType == 25) {
            DialogHelper dialogViewModel = fragment.getDialogViewModel();
            Bundle data = new Bundle();
            data.putFloat("award_gold", goldNum);
            GameGiftBagAwardDialog dialog = new GameGiftBagAwardDialog();
            dialog.setArguments(data);
            FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
            Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
            dialogViewModel.showDialog(dialog, parentFragmentManager, "GameGiftBagAwardDialog", new GiftBagDialogCallback(fragment));
        }
    }

    /**
     * Throws a NullPointerException from Intrinsics.checkNotNull when lotteryInfo has no value
     * yet, so it must only be called after the info has loaded.
     */
    public static final boolean isAutoLottery(LotteryFragment fragment) {
        LotteryInfo info = fragment.getViewModel().lotteryInfo.getValue();
        Boolean autoLottery;
        if (info != null) {
            autoLottery = info.autoLottery;
        } else {
            autoLottery = null;
        }
        Intrinsics.checkNotNull(autoLottery);
        return autoLottery;
    }

    // 顶部栏按钮点击：0 返回首页或打开聚宝盆，1 提现
    public static final class NavClickListener implements View.OnClickListener {
        /**
         * Selects the action: 0 back home, 1 withdraw; for any other value onClick throws a
         * NullPointerException.
         */
        public final int val$type;
        /**
         * Held as Object and cast to LotteryFragment on each click.
         */
        public final Object val$fragment;

        @Override
        public final void onClick(View it) {
            switch(val$type) {
                case 0:
                    EventTracker.INSTANCE.onEvent("lottery_topbar_backhome_click");
                    // Inside a TBHd activity, back home opens the main route and finishes this
                    // activity. Elsewhere a local broadcast asks the host to open the ralnotix
                    // instead.
                    if (((LotteryFragment) val$fragment).requireActivity() instanceof TBHd) {
                        Fragment fragment = (LotteryFragment) val$fragment;
                        Objects.requireNonNull(fragment);
                        ARouter.getInstance().build("/app/main").navigation();
                        fragment.requireActivity().finish();
                    } else {
                        // The application used for the broadcast manager comes from the app
                        // component; if the component was never set, an exception names the
                        // uninitialized baseAppComponent property.
                        BaseAppComponent component = AppComponentHolder.baseAppComponent;
                        if (component == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("baseAppComponent");
                            throw null;
                        }

                        LocalBroadcastManager.getInstance((Application) component.applicationProvider.get()).sendBroadcast(new Intent("m_action_ralnotix"));
                    }
                    break;

                case 1:
                    // The route result is used only if it is a DialogFragment; it then gets the
                    // current balance and a fill amount of 100 and is shown on the parent fragment
                    // manager.
                    Object target = ARouter.getInstance().build("/ralnotix/fmt/withdraw").navigation();
                    if (target != null && target instanceof DialogFragment) {
                        Bundle bundle = new Bundle();
                        bundle.putFloat("key_cur_money", WithdrawManager.getInstance().getMoney());
                        bundle.putFloat("key_fill_money", 100.0F);
                        DialogFragment dialog = (DialogFragment) target;
                        dialog.setArguments(bundle);
                        dialog.show(((LotteryFragment) val$fragment).getParentFragmentManager(), "RalnotixWithdrawCashDialog");
                    }
                    break;

                default:
                    throw null;
            }
        }

        public NavClickListener(int type, Object fragment) {
            this.val$type = type;
            this.val$fragment = fragment;
        }
    }

    private final VLog.Scoped getLog(){
        // Builds a new scoped logger tagged with the class's simple name on every call.
        VLog.Scoped log = VLog.scoped(LotteryFragment.class.getSimpleName());
        Intrinsics.checkNotNullExpressionValue(log, "VLog.scoped(this::class.java.simpleName)");
        return log;
    }

    @Override
    public BaseViewModel getBaseViewModel() {
        // Gives the base class the activity-scoped LotteryViewModel, the same instance that the
        // observers use.
        return getViewModel();
    }

    public final LotteryViewModel getViewModel() {
        return viewModel.getValue();
    }

    public final DialogHelper getDialogViewModel(){
        return dialogViewModel.getValue();
    }
}
