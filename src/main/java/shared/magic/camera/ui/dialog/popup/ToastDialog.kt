/*
 * Shows the toast_param text in a bare TextView. The text is brand-coloured when toast_result is
 * true and magic_red otherwise. The dialog dismisses itself 1500 ms after its view is created.
 */
package shared.magic.camera.ui.dialog.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import cn.zandroidvck.vckctsjoy.R

/** A short notice (toast_param), in the colour of its outcome (toast_result), that closes itself. */
class ToastDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            // requireArguments throws IllegalStateException when the dialog was shown with no
            // arguments.
            text = requireArguments().getString("toast_param")
            setTextColor(resources.getColor(if (requireArguments().getBoolean("toast_result")) R.color.brand else R.color.magic_red))
            setPadding(48, 32, 48, 32)
            // The isAdded check skips the dismiss once the fragment is detached. The state-loss
            // variant still closes it after the host has saved its state.
            postDelayed({ if (isAdded) dismissAllowingStateLoss() }, 1500)
        }
}
