package com.mc.cpyr.lib_common.widget.toolbar

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ralnotix.core.common.data.withdraw.WithdrawManager
import cn.zandroidvck.vckctsjoy.R

/** The game's top bar: home, the balance, withdraw. */
class LotteryToolBar(context: Context) : LinearLayout(context) {
    private val home = button("首页")
    val goldView = TextView(context)
    private val withdraw = button("提现")

    init {
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.game_bar))
        addView(home)
        goldView.gravity = Gravity.CENTER
        goldView.setTextColor(ContextCompat.getColor(context, R.color.game_gold))
        goldView.textSize = 18f
        addView(goldView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(withdraw)
        setMoney(WithdrawManager.getInstance().getMoney())
    }

    private fun button(word: String) = TextView(context).apply {
        text = word
        textSize = 16f
        setTextColor(ContextCompat.getColor(context, R.color.game_on_bar))
        setBackgroundResource(R.drawable.game_button)
        val pad = (10 * resources.displayMetrics.density).toInt()
        setPadding(pad * 2, pad, pad * 2, pad)
    }

    fun setMoney(money: Float) {
        goldView.text = WithdrawManager.format(money)
    }

    fun setGo2RalnotixClickListener(listener: OnClickListener) = home.setOnClickListener(listener)

    fun setWithdrawClickListener(listener: OnClickListener) = withdraw.setOnClickListener(listener)
}

class ToolbarHelper {
    @JvmField
    var lotteryToolBar: LotteryToolBar? = null

    fun attach(context: Context, container: FrameLayout) {
        lotteryToolBar = LotteryToolBar(context).also { container.addView(it) }
    }
}
