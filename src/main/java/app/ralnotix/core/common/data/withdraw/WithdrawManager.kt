/*
 * Keeps the single balance in yuan in the "withdraw" SharedPreferences and mirrors it in a
 * LiveData; points are the same balance times 100. Every change goes through addMoney, which
 * rounds to cents, saves, then republishes the stored value.
 */
package app.ralnotix.core.common.data.withdraw

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.lib.core.app.config.AppComponentHolder
import kotlin.math.roundToInt

/** The user's one balance (the earn tab's and the games'), in yuan; a point (gold coin) is 0.01 yuan. Kept across starts. */
class WithdrawManager private constructor() {
    private val prefs
        get() = AppComponentHolder.baseAppComponent.context().getSharedPreferences("withdraw", Context.MODE_PRIVATE)
    private val money = MutableLiveData(prefs.getFloat("money", 0f))

    fun getMoney(): Float = money.value ?: 0f

    fun getMoneyLiveData(): LiveData<Float> = money

    fun getPoints(): Int = (getMoney() * 100).roundToInt()

    fun addMoney(plus: Float) {
        // Rounds the new total to whole cents: 1.234 plus 0.005 is 123.9 cents, rounded to 124,
        // saved as 1.24.
        val total = (getMoney() + plus) * 100
        prefs.edit().putFloat("money", total.roundToInt() / 100f).apply()
        // Sets the LiveData directly, so addMoney must run on the main thread.
        money.value = prefs.getFloat("money", 0f)
    }

    fun addPoints(points: Float) = addMoney(points / 100)

    /** The next award: 1% of what is left to 100 yuan, at least 0.01; twice that when doubled. */
    fun calculateAward(doubled: Boolean): Float {
        // A balance of 30 leaves 70, giving 0.70 (1.40 doubled); at 99.5 the result would be
        // 0.005, raised to 0.01; at 0 it is capped at 1.00.
        val award = (((100 - getMoney()) / 100).coerceIn(0.01f, 1f) * 100).roundToInt() / 100f
        return if (doubled) award * 2 else award
    }

    companion object {
        private var instance: WithdrawManager? = null

        @JvmStatic
        fun getInstance() = instance ?: WithdrawManager().also { instance = it }

        @JvmStatic
        fun format(money: Float) = "%.2f元".format(money)
    }
}
