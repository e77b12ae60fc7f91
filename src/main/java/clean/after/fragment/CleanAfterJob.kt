/*
 * Suspend block that waits for the view model's duration and then reports true. A duration of 0 or
 * less reports at once.
 */
package clean.after.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Closes the clean result by itself once its duration (seconds) is over. */
class CleanAfterJob(private val fragment: CleanAfterFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Seconds to milliseconds: 3 waits 3000 ms. Cancelling the scope skips the report.
        delay(fragment.getViewModel().config.duration * 1000L)
        fragment.clickCallback?.onResult(true)
    }
}
