/*
 * Shows the balance against the withdrawable amount and enables its ok button only once the
 * balance reaches it; show always passes a threshold of 100.
 */
package app.ralnotix.core.common.dialog

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.ralnotix.core.common.data.withdraw.WithdrawManager
import cn.zandroidvck.vckctsjoy.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.mc.cpyr.lib_common.dialog.ResultDialog

/** The balance (key_cur_money) against the amount that can be withdrawn (key_fill_money); withdraw only opens once reached. */
@Route(path = "/ralnotix/fmt/withdraw")
class RalnotixWithdrawCashDialog : ResultDialog() {
    /**
     * Missing arguments read as 0, so an empty bundle counts as reached (0 >= 0).
     */
    private fun reached(args: Bundle) = args.getFloat("key_cur_money") >= args.getFloat("key_fill_money")

    override fun message(args: Bundle): CharSequence =
        "当前余额：${WithdrawManager.format(args.getFloat("key_cur_money"))}\n满${WithdrawManager.format(args.getFloat("key_fill_money"))}可提现"

    override val okText = "提现"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With a balance of 37.5 against 100, the message reads 当前余额：37.50元 and 满100.00元可提现, and
        // the button stays disabled.
        view.findViewById<View>(R.id.dialog_ok).isEnabled = reached(arguments ?: Bundle())
    }

    companion object {
        /** Opens it with the balance, against the 100 yuan that can be withdrawn. */
        @JvmStatic
        fun show(fm: FragmentManager) = RalnotixWithdrawCashDialog().apply {
            // The balance is read when show is called; later changes do not update an open dialog.
            arguments = bundleOf("key_cur_money" to WithdrawManager.getInstance().getMoney(), "key_fill_money" to 100f)
        }.show(fm, "RalnotixWithdrawCashDialog")
    }
}
