package com.mc.cpyr.lib_common.dialog.vest

import android.os.Bundle
import androidx.core.os.bundleOf
import app.ralnotix.core.common.data.withdraw.WithdrawManager
import com.mc.cpyr.lib_common.dialog.ResultDialog

/** A red packet of [award] yuan, with the total earned against the target. */
class RedPacketDialog : ResultDialog() {
    override fun message(args: Bundle): CharSequence = "恭喜获得${WithdrawManager.format(args.getFloat("award"))}红包\n" +
        "已赚${WithdrawManager.format(args.getFloat("total"))}，满${args.getInt("target")}元可提现"

    override val okText = "开心收下"

    companion object {
        @JvmStatic
        fun newInstance(award: Float, total: Float, target: Int) = RedPacketDialog().apply {
            arguments = bundleOf("award" to award, "total" to total, "target" to target)
        }
    }
}
