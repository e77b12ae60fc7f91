package com.mc.cpyr.module_lottery.mvvm.model

import java.io.Serializable
import java.util.Calendar

/** The day's lottery: free draws left of [totalNum], the auto-draw switch and the three draw tasks. */
class LotteryInfo : Serializable {
    @JvmField
    var totalNum = 30

    @JvmField
    var autoNum = 30

    @JvmField
    var autoLottery = false

    @JvmField
    var day = today()

    @JvmField
    var tasks: MutableList<Task> = mutableListOf(Task(5, 50), Task(10, 100), Task(15, 150))

    /** Draw [target] times to earn [reward] gold coins. */
    class Task(@JvmField val target: Int, @JvmField val reward: Int) : Serializable {
        @JvmField
        var progress = 0

        @JvmField
        var finished = false

        @JvmField
        var claimed = false
    }

    companion object {
        @JvmStatic
        fun today() = Calendar.getInstance().run { get(Calendar.YEAR) * 1000 + get(Calendar.DAY_OF_YEAR) }
    }
}
