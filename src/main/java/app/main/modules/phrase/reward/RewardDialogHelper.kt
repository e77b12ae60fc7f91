/*
 * Opens the gold award dialog for an idiom reward and reports the credited amount through
 * LiveData.
 */
package app.main.modules.phrase.reward

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.main.modules.common.reward.RewardType
import com.mc.cpyr.lib_common.dialog.DialogHelper
import com.mc.cpyr.lib_common.dialog.GameGoldAwardDialog

/** Shows the idiom puzzle's reward in the gold reward dialog, whose OK credits it; then posts the amount to credited. */
class RewardDialogHelper(private val credited: MutableLiveData<Float>) {
    private val dialogs = DialogHelper()

    val source = "idiom"

    @JvmField
    var rewardType = RewardType.GOLD

    /** amount in yuan, shown as gold (a gold coin is 0.01 yuan). */
    fun showReward(amount: Float, activity: FragmentActivity) {
        val dialog = GameGoldAwardDialog()
        // The dialog receives gold, not yuan: 0.5 yuan becomes 50 gold.
        dialog.arguments = Bundle().apply { putFloat("award_gold", amount * 100) }
        // Only result -1 credits anything, and the amount set is the yuan value, not the gold
        // shown.
        dialogs.show(dialog, activity.supportFragmentManager, "GameGoldAwardDialog") { if (it == -1) credited.value = amount }
    }
}
