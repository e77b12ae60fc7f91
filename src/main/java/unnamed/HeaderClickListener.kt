/*
 * One listener class serves two header buttons, chosen by type. Type 0 sends the local broadcast
 * m_action_ralnotix. Any other type builds the withdraw dialog through ARouter, fills it with the
 * current balance and a fill amount of 100, and shows it on the fragment's parent fragment
 * manager.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ralnotix.core.common.data.withdraw.WithdrawManager
import com.alibaba.android.arouter.launcher.ARouter
import com.mc.cpyr.module_phrase.ui.PhraseFragment

/** The idiom puzzle's header buttons: 0 goes to the earn tab, 1 opens the withdraw dialog with the balance. */
class HeaderClickListener(private val type: Int, private val fragment: PhraseFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (type == 0) {
            // Only receivers registered with LocalBroadcastManager in this process receive it.
            LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(Intent("m_action_ralnotix"))
            return
        }
        // The cast is a safe cast, so a route that yields anything other than a DialogFragment
        // makes the click do nothing.
        val dialog = ARouter.getInstance().build("/ralnotix/fmt/withdraw").navigation() as? DialogFragment ?: return
        dialog.arguments = Bundle().apply {
            putFloat("key_cur_money", WithdrawManager.getInstance().getMoney())
            putFloat("key_fill_money", 100f)
        }
        // The dialog goes on the parent fragment manager, not this fragment's child manager.
        dialog.show(fragment.parentFragmentManager, "RalnotixWithdrawCashDialog")
    }
}
