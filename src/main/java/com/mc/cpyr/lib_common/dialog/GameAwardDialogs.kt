package com.mc.cpyr.lib_common.dialog

import android.os.Bundle
import app.ralnotix.core.common.data.withdraw.WithdrawManager

/** The lottery's award dialogs: OK credits the drawn gold to the balance. */
open class GameGoldAwardDialog : ResultDialog() {
    private fun gold() = requireArguments().getFloat("award_gold")

    override fun message(args: Bundle): CharSequence = "恭喜获得${args.getFloat("award_gold").toInt()}金币"

    override fun onOk() = WithdrawManager.getInstance().addPoints(gold())
}

class GameGiftBagAwardDialog : GameGoldAwardDialog() {
    override fun message(args: Bundle): CharSequence = "恭喜获得礼包：${args.getFloat("award_gold").toInt()}金币"
}

class GameRedPacketAwardSucDialog : GameGoldAwardDialog() {
    override fun message(args: Bundle): CharSequence = "红包已开：获得${args.getFloat("award_gold").toInt()}金币"
}

/** A red packet to open: OK (-1) opens it. */
class GameRedPacketAwardDialog : ResultDialog() {
    override fun message(args: Bundle): CharSequence = "恭喜获得红包，最高${args.getInt("award_money")}元"

    override val okText = "开"
}
