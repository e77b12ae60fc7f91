/*
 * Runs a callback unless a handle is cancelled before a deadline. schedule launches a coroutine on
 * Dispatchers.Default that awaits the handle's polling prepare under withTimeoutOrNull, and runs
 * onTimeout on the scope's context only if that wait times out.
 */
package app.base.helper.timeout

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.Dispatchers

class TimeoutCont(
    val scope: CoroutineScope
) {
    /**
     * Runs [onTimeout] on the scope's context unless the returned handle
     * finishes preparing within [ms] milliseconds.
     */
    fun schedule(ms: Long, onTimeout: Runnable): Handle = run {
        Handle().apply {
            scope.launch(Dispatchers.Default) {
                val ok = withTimeoutOrNull(ms) {
                    prepare()
                    "done"
                }
                // A null result means the deadline passed first. With ms above about 50000, the
                // 1000 polls finish first, so onTimeout never runs.
                if (ok == null) {
                    withContext(scope.coroutineContext) {
                        onTimeout.run()
                    }
                }
            }
        }
    }

    class Handle {
        // Polls the cancel flag every 50 ms, at most 1000 times.
        internal suspend fun prepare(): Boolean {
            repeat(1000) {
                if (cancelled.get()) return true
                delay(50)
            }
            return true
        }

        val cancelled = AtomicBoolean()

        /**
         * Repeated calls leave the flag true.
         */
        fun cancel() { cancelled.compareAndSet(false, true) }
    }
}
