package com.mc.cpyr.lib_common.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import cn.zandroidvck.vckctsjoy.R

/** A dialog with a message, an OK and a close button; its result (-1 OK, 0 closed) goes to DialogHelper's callback. */
open class ResultDialog : DialogFragment() {
    open fun message(args: Bundle): CharSequence = ""

    open val okText = "领取"

    /** What OK does before the dialog closes. */
    open fun onOk() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.libcommon_dialog_result, container, false).apply {
            findViewById<TextView>(R.id.dialog_text).text = message(arguments ?: Bundle())
            findViewById<TextView>(R.id.dialog_ok).run {
                text = okText
                setOnClickListener { onOk(); DialogHelper.setResult(this@ResultDialog, -1) }
            }
            findViewById<View>(R.id.dialog_close).setOnClickListener { DialogHelper.setResult(this@ResultDialog, 0) }
        }

    override fun onCancel(dialog: DialogInterface) = DialogHelper.setResult(this, 0)
}
