/*
 * Writes ad-layer messages to logcat at the given priority, with the full stack trace appended
 * when an error is passed.
 */
package api.ad.log

import android.util.Log

/** The ad layer's log: each line at its priority (Log.INFO is 4). */
class AdLogger private constructor() {
    fun log(priority: Int, tag: String, msg: String, error: Throwable?) {
        Log.println(priority, tag, if (error == null) msg else msg + '\n' + Log.getStackTraceString(error))
    }

    companion object {
        val instance = AdLogger()
    }
}
