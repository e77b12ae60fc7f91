/*
 * Builds the header row in code and adds it to a frame on attach. The home icon sits at the start,
 * the balance text stretches across the middle, and the withdraw text ends the row; the setters
 * style these views and take their click listeners.
 */
package app.main.modules.common.widget.header

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.zandroidvck.vckctsjoy.R

/** Puts the header (home button, balance, withdraw) into a frame. */
class HeaderPresenter {
    @JvmField
    var headerView: HeaderView? = null

    fun attach(context: Context, frame: FrameLayout) {
        // Each call adds another header view and keeps only the latest one in headerView, which
        // stays null until the first call.
        headerView = HeaderView(context).also { frame.addView(it) }
    }
}

class HeaderView(context: Context) : LinearLayout(context) {
    private val home = ImageView(context)
    private val money = TextView(context)
    private val withdraw = TextView(context).apply { setText(R.string.phrase_withdraw) }

    init {
        gravity = Gravity.CENTER_VERTICAL
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(home)
        // Zero width with weight 1 gives the balance all the leftover space, which pushes withdraw
        // to the end of the row.
        addView(money, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(withdraw)
        money.setPadding(padding, 0, padding, 0)
    }

    fun setMoney(amount: Float) {
        money.text = context.getString(R.string.phrase_money, amount)
    }

    /**
     * Takes a colour resource id, unlike setTxColor, which takes a colour int.
     */
    fun setImageBackgroundColor(colorRes: Int) = setBackgroundColor(ContextCompat.getColor(context, colorRes))

    fun setGo2RalnotixBackground(drawableRes: Int) = home.setBackgroundResource(drawableRes)

    fun setTxColor(color: Int) {
        money.setTextColor(color)
        withdraw.setTextColor(color)
    }

    fun setGo2RalnotixClickListener(listener: View.OnClickListener) = home.setOnClickListener(listener)

    fun setWithdrawClickListener(listener: View.OnClickListener) = withdraw.setOnClickListener(listener)
}
