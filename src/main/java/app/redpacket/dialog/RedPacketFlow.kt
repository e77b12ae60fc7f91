/*
 * Pieces of the red-packet flow: a timer action that closes the landing, an ad observer that
 * reports the landing ad's show and click, a prompt to finish the video, and a callback that ends
 * the award.
 */
package app.redpacket.dialog

import android.os.Bundle
import app.ad.AdEvent
import app.ad.AdObserver
import core.steps.lib.common.flow.path.FlowPath
import app.kits.core.common.EventTracker
import com.example.module_desktop.view.OpenRedpacketFragment
import com.mc.cpyr.lib_common.dialog.ResultDialog

/** The landing's time is up: it closes, unless it is already gone. */
class LandingTimeoutAction(private val fragment: RedPacketLandingFragment) : Runnable {
    override fun run() {
        // isAdded skips a landing already removed; dismissing with state loss also works after the
        // host has saved its state.
        if (fragment.isAdded) fragment.dismissAllowingStateLoss()
    }
}

/** The landing's ad slot: its show and click are reported with the flow path. */
class LandingAdCallback<T>(private val flowPath: FlowPath) : AdObserver {
    override fun onChanged(result: Any?) {
        // Any other result is ignored.
        when (result) {
            AdEvent.SHOW -> EventTracker.reportEvent("B_popup_function_level_ad_show", flowPath.toEventParams())
            AdEvent.CLICK -> EventTracker.reportEvent("B_popup_function_level_ad_click", flowPath.toEventParams())
        }
    }
}

/** Asks to watch the video to its end; any answer goes on. */
class CustomAlertFragment : ResultDialog() {
    override fun message(args: Bundle): CharSequence = "看完整个视频，才能领取红包哦"

    override val okText = "继续"
}

/** The award dialog closed: the red packet is over. */
class AwardDialogCloseCallback(private val fragment: OpenRedpacketFragment) : (Int) -> Unit {
    /**
     * The result value is ignored; any close finishes the award.
     */
    override fun invoke(result: Int) = fragment.finishAward()
}
