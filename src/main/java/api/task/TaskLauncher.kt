/*
 * Runs blocks in one MainScope that nothing here cancels, so launched work outlives any screen and
 * runs on the main dispatcher.
 */
package api.task

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** Launches app-wide work on the main thread, for as long as the app lives. */
object TaskLauncher {
    private val scope = MainScope()

    fun launch(block: suspend CoroutineScope.() -> Unit?): Job = scope.launch { block() }
}
