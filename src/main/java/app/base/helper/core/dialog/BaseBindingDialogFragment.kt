/*
 * Subclasses supply the binding and may override the window's width, height and background, which
 * are applied every time the dialog starts. The binding gets the view's lifecycle owner, so
 * LiveData in the layout stops updating once the view is destroyed. A key listener takes the back
 * key and routes it to onCloseAction.
 */
package app.base.helper.core.dialog

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

/** A dialog on a data binding, with its window's size and background; back runs [onCloseAction]. */
abstract class BaseBindingDialogFragment : DialogFragment() {
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding

    open fun getDialogWidth() = WindowManager.LayoutParams.MATCH_PARENT

    open fun getDialogHeight() = WindowManager.LayoutParams.WRAP_CONTENT

    open fun getBackgroundDrawable(): Drawable? = null

    open fun onCloseAction() = dismissAllowingStateLoss()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createBinding(inflater, container).also { it.lifecycleOwner = viewLifecycleOwner }.root

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) onCloseAction()
            // Returns true for both the down and the up event of back, so the default back
            // handling never runs. onCloseAction fires only on the up event, once per press.
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setLayout(getDialogWidth(), getDialogHeight())
            setBackgroundDrawable(getBackgroundDrawable())
        }
    }
}
