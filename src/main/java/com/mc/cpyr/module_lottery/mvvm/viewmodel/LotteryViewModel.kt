package com.mc.cpyr.module_lottery.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.common.lib.log.vlog.VLog
import com.frame.lib.core.data.cache.rx.RxCacheStore
import com.mc.cpyr.module_lottery.mvvm.model.LotteryInfo
import com.tool.lib.util.WeightRandom
import io.reactivex.rxjava3.functions.Consumer

/** The lottery's state: the day's info (kept under "lottery:data"), the draws left, the tasks and the last draw. */
class LotteryViewModel : BaseViewModel() {
    @JvmField
    val lotteryInfo = MutableLiveData<LotteryInfo>()

    @JvmField
    val exchangeGameSize = MutableLiveData<Int>()

    @JvmField
    val lotteryTasks = MutableLiveData<List<LotteryInfo.Task>>()

    @JvmField
    val randomResult = MutableLiveData<WeightRandom.Option<IntRange>>()

    val log: VLog.Scoped = VLog.scoped("LotteryViewModel")

    val repository: RxCacheStore = RxCacheStore.getInstance()

    fun updateLotteryInfo() = saveLotteryInfo(lotteryInfo.value)

    fun saveLotteryInfo(info: LotteryInfo?) {
        if (info != null) repository.write(KEY, info)
    }

    /** Shows the info, a new day's when the kept one is of an earlier day. */
    fun show(info: LotteryInfo) {
        val shown = if (info.day == LotteryInfo.today()) info else LotteryInfo().also { it.autoLottery = info.autoLottery }
        lotteryInfo.value = shown
        exchangeGameSize.value = shown.autoNum
    }

    companion object {
        const val KEY = "lottery:data"
    }
}

/** The kept info, read. */
class LotteryInfoConsumer<T : LotteryViewModel>(private val viewModel: T) : Consumer<LotteryInfo> {
    override fun accept(info: LotteryInfo) = viewModel.show(info)
}

/** None kept yet: a new day's info. */
class LotteryInfoErrorConsumer<T : LotteryViewModel>(private val viewModel: T) : Consumer<Throwable> {
    override fun accept(error: Throwable) = viewModel.show(LotteryInfo())
}
