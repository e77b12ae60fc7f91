package com.mc.cpyr.lib_common.dialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Shows a result dialog and hands its result to the callback when it closes. */
class DialogHelper(@Suppress("UNUSED_PARAMETER") owner: Fragment) {
    fun showDialog(dialog: ResultDialog, fm: FragmentManager, tag: String, onResult: (Int) -> Unit) {
        dialog.onResult = onResult
        dialog.show(fm, tag)
    }

    fun show(dialog: ResultDialog, fm: FragmentManager, tag: String, onResult: (Int) -> Unit) = showDialog(dialog, fm, tag, onResult)
}
