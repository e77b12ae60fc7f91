/*
 * onCreateView inflates the subclass's binding and calls onSetupViews right away, before the view
 * is attached. On each start the window takes the background, width and gravity from the hooks,
 * while the height always wraps content. setResultCode passes a result code for this dialog to
 * DialogHelper.
 */
package app.base.ui.common.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.mc.cpyr.lib_common.dialog.DialogHelper

/** Base of the binding dialogs: createBinding gives the view; width, gravity and background shape the window. */
abstract class BaseBindingDialog : DialogFragment() {
    abstract fun onSetupViews()

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding

    open fun getWindowWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    open fun getGravity() = Gravity.CENTER

    /**
     * Transparent by default, so the window shows only what the layout draws.
     */
    open fun getBackground(): Drawable? = ColorDrawable(Color.TRANSPARENT)

    fun showDialog(manager: FragmentManager, tag: String) = show(manager, tag)

    fun setResultCode(code: Int) = DialogHelper.setResult(this, code)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createBinding(inflater, container).root.also { onSetupViews() }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setBackgroundDrawable(getBackground())
            // Only the width can be overridden; the height always follows the content.
            setLayout(getWindowWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(this@BaseBindingDialog.getGravity())
        }
    }
}
