/*
 * Click listener for the red-packet landing's buttons. Every click reports an event with the flow
 * path's parameters: click for which == 1, close for any other value. For which == 1 it then adds
 * an OpenRedpacketFragment on the parent fragment manager. The landing is dismissed in every case.
 */
package unnamed

import android.view.View
import core.steps.lib.common.flow.path.FlowPath
import app.kits.core.common.EventTracker
import app.redpacket.dialog.RedPacketLandingFragment
import com.example.module_desktop.view.OpenRedpacketFragment

/** The landing's buttons: 0 closes it, 1 opens the red packet; each is reported with the flow path. */
class VarGuardDialog(private val which: Int, private val fragment: RedPacketLandingFragment, private val flowPath: FlowPath) :
    View.OnClickListener {
    override fun onClick(v: View) {
        EventTracker.reportEvent(if (which == 1) "B_popup_function_level_click" else "B_popup_function_level_close", flowPath.toEventParams())
        if (which == 1) {
            // The add is committed before the landing is dismissed. The state-loss variant lets it
            // go through even after the host saved its state.
            fragment.parentFragmentManager.beginTransaction().add(OpenRedpacketFragment(), OpenRedpacketFragment.TAG).commitAllowingStateLoss()
        }
        fragment.dismissAllowingStateLoss()
    }
}
