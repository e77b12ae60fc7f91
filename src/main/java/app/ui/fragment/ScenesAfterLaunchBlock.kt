/*
 * Suspend block for the scene result page. It reads the delay from the fragment's entity when it
 * starts, so the entity must be set by then.
 */
package app.ui.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Closes the result popup by itself after the scene's close delay (none when it is 0). */
class ScenesAfterLaunchBlock(private val fragment: ScenesAfterFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val seconds = fragment.getEntity().sceneData.closeSeconds
        if (seconds <= 0) return
        // Seconds to milliseconds: 5 waits 5000 ms. Cancelling the scope ends the wait without
        // reporting.
        delay(seconds * 1000L)
        fragment.onResult.invoke(fragment, true)
    }
}
