package app.base.common.lib.log.vlog

import android.util.Log

/** The app's logger: VLog.scoped(tag) gives a logger that writes under that tag. */
object VLog {
    @JvmStatic
    fun scoped(tag: String) = Scoped(tag)

    class Scoped(private val tag: String) {
        fun log(msg: String) {
            Log.d(tag, msg)
        }

        fun d(msg: String) = log(msg)
    }
}
