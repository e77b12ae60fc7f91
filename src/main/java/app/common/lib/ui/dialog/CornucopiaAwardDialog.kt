/*
 * A result dialog opened through its ARouter path; the shown amount and the credited amount both
 * come from the award_money argument.
 */
package app.common.lib.ui.dialog

import android.os.Bundle
import android.view.View
import app.ralnotix.core.common.data.withdraw.WithdrawManager
import cn.zandroidvck.vckctsjoy.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.mc.cpyr.lib_common.dialog.ResultDialog

/** The cornucopia's award (award_money yuan): taking it credits the balance. */
@Route(path = "/libcommon/ralnotix/fm/award")
class CornucopiaAwardDialog : ResultDialog() {
    override fun message(args: Bundle): CharSequence = "恭喜获得${WithdrawManager.format(args.getFloat("award_money"))}"

    /**
     * A missing award_money reads as 0; missing arguments throw.
     */
    override fun onOk() = WithdrawManager.getInstance().addMoney(requireArguments().getFloat("award_money"))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back presses and outside taps no longer close it.
        isCancelable = false
        view.findViewById<View>(R.id.dialog_close).visibility = View.GONE
    }
}
