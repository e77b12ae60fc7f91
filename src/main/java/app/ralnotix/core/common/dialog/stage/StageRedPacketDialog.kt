/*
 * A dialog whose message is the key_stage text, empty when missing, with 领取红包 on its ok button.
 */
package app.ralnotix.core.common.dialog.stage

import android.os.Bundle
import com.mc.cpyr.lib_common.dialog.ResultDialog

/** A stage reached (key_stage: what was earned). */
class StageRedPacketDialog : ResultDialog() {
    override fun message(args: Bundle): CharSequence = args.getString("key_stage").orEmpty()

    override val okText = "领取红包"
}
