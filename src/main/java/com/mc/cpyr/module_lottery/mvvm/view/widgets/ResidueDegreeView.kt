package com.mc.cpyr.module_lottery.mvvm.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

/** The free draws left today, and the auto-draw switch. */
class ResidueDegreeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val numView = TextView(context)
    private val autoSwitch = Switch(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
        numView.textSize = 16f
        addView(numView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        autoSwitch.text = "自动抽奖"
        addView(autoSwitch)
    }

    fun setAutoNum(num: Int) {
        numView.text = "今日剩余免费次数：$num"
    }

    fun setAutoLottery(auto: Boolean) {
        autoSwitch.isChecked = auto
    }

    fun setSwitchListener(listener: CompoundButton.OnCheckedChangeListener) = autoSwitch.setOnCheckedChangeListener(listener)
}
