package com.mc.cpyr.lib_common.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import cn.zandroidvck.vckctsjoy.R

/** A dialog with a message, an OK and a close button, that hands its result (-1 OK, 0 closed) to DialogHelper's callback. */
open class ResultDialog : DialogFragment() {
    @JvmField
    var result = 0

    var onResult: ((Int) -> Unit)? = null

    open fun message(args: Bundle): CharSequence = ""

    open val okText = "领取"

    /** What OK does before the dialog closes. */
    open fun onOk() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.libcommon_dialog_result, container, false).apply {
            findViewById<TextView>(R.id.dialog_text).text = message(arguments ?: Bundle())
            findViewById<TextView>(R.id.dialog_ok).run {
                text = okText
                setOnClickListener { onOk(); finish(-1) }
            }
            findViewById<View>(R.id.dialog_close).setOnClickListener { finish(0) }
        }

    fun finish(code: Int) {
        result = code
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onResult?.invoke(result)
        onResult = null
    }
}
