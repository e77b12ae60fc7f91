/*
 * Keeps the level from the last battery broadcast passed to update, and derives a linear time-left
 * estimate and its text from that level. Until update runs, the level is 0, so the estimate is 0
 * too.
 */
package app.sdk.lib.battery

import android.content.Intent
import android.os.BatteryManager
import java.util.concurrent.TimeUnit

/** The battery as its broadcast last reported it, and the estimates the battery popup shows. */
object BatteryReader {
    /** What a full battery lasts, the base of the remaining-time estimate. */
    private val FULL_MILLIS = TimeUnit.HOURS.toMillis(24)

    object BatteryLevel {
        /** The level in percent (0..100). */
        @JvmField
        var level = 0

        fun update(battery: Intent) {
            // Integer percent: a level of 37 on a scale of 50 gives 3700 / 50 = 74. A missing
            // level extra gives 0.
            level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        }
    }

    /**
     * Linear in the level: at 50 percent it gives 24 h × 50 / 100 = 12 h, which is 43,200,000 ms.
     */
    fun remainingMillis() = FULL_MILLIS * BatteryLevel.level / 100

    fun formatDuration(millis: Long): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
        // Whole minutes only: 90 min gives "1小时30分钟", and 45 gives "45分钟".
        return if (minutes < 60) "${minutes}分钟" else "${minutes / 60}小时${minutes % 60}分钟"
    }
}
