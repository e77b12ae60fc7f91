/*
 * Wraps a TaskChain as a suspend block that takes a CoroutineScope, so launching it just runs
 * chain.execute.
 */
package app.scenes.popup

import app.base.core.ui.common.timeout.TaskChain
import kotlinx.coroutines.CoroutineScope

/** The coroutine a page launches to run its chain of steps. */
class StartChainTask(private val chain: TaskChain) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = chain.execute()
}
