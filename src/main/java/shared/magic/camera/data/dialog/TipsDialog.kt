/*
 * A dialog fragment whose title and subtitle come from its arguments; arguments must be set before
 * it shows, or requireArguments throws.
 */
package shared.magic.camera.data.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import cn.zandroidvck.vckctsjoy.R
import com.mc.cpyr.lib_common.dialog.DialogHelper

/** A notice with a title and a line under it (param_title, param_subTitle); its button closes the page (result -3). */
class TipsDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.feature_tips, container, false).root
        // A missing key gives null, which leaves the text empty.
        view.findViewById<TextView>(R.id.featureTipsTryTitle).text = requireArguments().getString("param_title")
        view.findViewById<TextView>(R.id.feature_tips_sub_title).text = requireArguments().getString("param_subTitle")
        // Nothing dismisses the dialog here; what follows the click comes from
        // DialogHelper.setResult.
        view.findViewById<View>(R.id.featureTipsBtn).setOnClickListener { DialogHelper.setResult(this, -3) }
        return view
    }
}
