package com.mc.cpyr.lib_common.dialog

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Shows dialogs one at a time and hands each one's int result (set with [setResult]) to its callback, while
 * [owner] (the dialog itself when none is given) is started.
 */
class DialogHelper @JvmOverloads constructor(private val owner: LifecycleOwner? = null) {
    private val pending = ArrayDeque<() -> Unit>()
    private var showing = false

    fun show(dialog: DialogFragment, fm: FragmentManager, tag: String, callback: (Int) -> Unit) {
        pending.addLast {
            fm.setFragmentResultListener(tag, owner ?: dialog) { _, result -> callback(result.getInt(RESULT)) }
            dialog.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    showing = false
                    showNext()
                }
            })
            dialog.show(fm, tag)
        }
        showNext()
    }

    fun showDialog(dialog: DialogFragment, fm: FragmentManager, tag: String, callback: (Int) -> Unit) =
        show(dialog, fm, tag, callback)

    private fun showNext() {
        if (showing) return
        val next = pending.removeFirstOrNull() ?: return
        showing = true
        next()
    }

    companion object {
        private const val RESULT = "result"

        /** Closes [dialog], handing [code] to the callback it was shown with. */
        @JvmStatic
        fun setResult(dialog: DialogFragment, code: Int) {
            dialog.parentFragmentManager.setFragmentResult(dialog.tag!!, bundleOf(RESULT to code))
            dialog.dismiss()
        }
    }
}
