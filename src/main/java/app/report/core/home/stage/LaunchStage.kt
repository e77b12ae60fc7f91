/*
 * Only logs each stage number at info level under the LaunchStage tag.
 */
package app.report.core.home.stage

import android.util.Log

/** The launch funnel: each stage the app reaches is reported to the log. */
object LaunchStage {
    @JvmStatic
    fun mark(stage: Long) {
        Log.i("LaunchStage", "stage $stage")
    }
}
