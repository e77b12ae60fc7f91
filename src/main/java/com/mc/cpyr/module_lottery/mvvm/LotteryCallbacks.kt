package com.mc.cpyr.module_lottery.mvvm

import android.view.View
import androidx.lifecycle.Observer
import app.ad.AdEvent
import app.kits.core.common.EventTracker
import app.ralnotix.core.common.data.withdraw.WithdrawManager
import com.mc.cpyr.lib_common.utils.anim.AnimStatus
import com.mc.cpyr.module_lottery.databinding.LotteryFragmentDialBinding

private val LotteryFragment.dial get() = binding as LotteryFragmentDialBinding

/** The dial stopped: the award of the draw, its amount drawn from the drawn range. */
class DialAnimStatusObserver<T>(private val fragment: LotteryFragment) : Observer<AnimStatus> {
    override fun onChanged(status: AnimStatus) {
        val result = fragment.currentResult ?: return
        if (status.ended) LotteryFragment.showAwardDialog(fragment, result.weight, result.value.random().toFloat(), 0, 4)
    }
}

/** The balance counting up, shown in the top bar. */
class AwardAnimStatusObserver<T>(private val fragment: LotteryFragment) : Observer<AnimStatus> {
    override fun onChanged(status: AnimStatus) {
        fragment.adHelper?.lotteryToolBar?.setMoney(status.value)
    }
}

/** A task row: a finished task's reward is claimed once. */
class LotteryItemClickListener(private val fragment: LotteryFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val task = fragment.lotteryItems.getOrNull(position) ?: return
        if (!task.finished || task.claimed) return
        task.claimed = true
        fragment.getViewModel().updateLotteryInfo()
        fragment.adapter?.notifyItemChanged(position)
        WithdrawManager.getInstance().addPoints(task.reward.toFloat())
    }
}

/** The coins arrived: hide the pile, and draw again when auto-draw is on. */
class ShowLotteryAnimCallback(private val fragment: LotteryFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.view == null) return
        fragment.dial.lotteryAnimIv.visibility = View.INVISIBLE
        if (LotteryFragment.isAutoLottery(fragment)) fragment.dial.lotteryInc.lotteryPointerIv.performClick()
    }
}

/** An award dialog closed: the coins fly to the balance. */
open class AwardDialogCallback(private val fragment: LotteryFragment) : (Int) -> Unit {
    override fun invoke(result: Int) {
        if (fragment.view != null) LotteryFragment.showLotteryAnim(fragment)
    }
}

class GoldDialogCallback(fragment: LotteryFragment) : AwardDialogCallback(fragment)

class GiftBagDialogCallback(fragment: LotteryFragment) : AwardDialogCallback(fragment)

class RedPacketSucDialogCallback(fragment: LotteryFragment) : AwardDialogCallback(fragment)

/** The wheel's ad slot: its show and click are reported. */
object LotteryAdListener : (AdEvent) -> Unit {
    override fun invoke(event: AdEvent) {
        when (event) {
            AdEvent.SHOW -> EventTracker.onEvent("lottery_ad_show")
            AdEvent.CLICK -> EventTracker.onEvent("lottery_ad_click")
            else -> {}
        }
    }
}
