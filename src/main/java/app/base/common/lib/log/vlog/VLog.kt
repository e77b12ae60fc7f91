/*
 * Wraps Android's Log with one method per priority. The long names (log, debug, info, warn, error)
 * forward to d, i, w and e. The static d and log build a new Scoped on each call and always write
 * at debug level.
 */
package app.base.common.lib.log.vlog

import android.util.Log

/** The app's logger: VLog.scoped(tag) gives a logger that writes under that tag. */
object VLog {
    @JvmStatic
    fun scoped(tag: String) = Scoped(tag)

    @JvmStatic
    fun d(tag: String, msg: String) = Scoped(tag).d(msg)

    @JvmStatic
    fun log(tag: String, msg: String) = Scoped(tag).d(msg)

    class Scoped(private val tag: String) {
        fun log(msg: String) = d(msg)

        fun debug(msg: String) = d(msg)

        fun d(msg: String) {
            Log.d(tag, msg)
        }

        fun info(msg: String) = i(msg)

        fun i(msg: String) {
            Log.i(tag, msg)
        }

        fun warn(msg: String) = w(msg)

        fun w(msg: String) {
            Log.w(tag, msg)
        }

        fun error(msg: String) = e(msg)

        fun e(msg: String) {
            Log.e(tag, msg)
        }
    }
}
