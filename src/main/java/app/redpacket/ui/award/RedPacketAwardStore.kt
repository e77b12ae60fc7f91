/*
 * Caches one red-packet amount until clear is called.
 */
package app.redpacket.ui.award

import app.ralnotix.core.common.data.withdraw.WithdrawManager

/** The red packet on offer: drawn once, kept until it is given or let go. */
object RedPacketAwardStore {
    private var award: Float? = null

    @JvmStatic
    fun current(): Float = award ?: WithdrawManager.getInstance().calculateAward(false).also { award = it }

    @JvmStatic
    fun getAwardMoney() = "%.2f".format(current())

    @JvmStatic
    fun clear() {
        award = null
    }
}
