/*
 * Adapts suspend Step objects to TaskChain's continuation-based steps, with no timeout. run
 * suspends until every step answers true, or until one answers false or throws.
 */
package app.base.helper.core.util.timeout

import app.base.core.ui.common.timeout.TaskChain
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.startCoroutine

/** Steps run one after another while each answers true (on a [TaskChain]). */
class StepChain(private vararg val steps: Step) {
    /**
     * startCoroutine runs execute and resumes the continuation with its return value or its
     * exception. TaskChain treats an exception as a failed step.
     */
    suspend fun run() = TaskChain(null).apply { steps.forEach { step -> add { cont -> step::execute.startCoroutine(cont) } } }.execute()

    abstract class Step {
        /** Suspends until the step is over; false ends the chain. */
        abstract suspend fun execute(): Boolean
    }

    /** Hands on the first result only; later ones are ignored. */
    class StepContinuation(private val delegate: Continuation<Boolean>) : Continuation<Boolean> {
        private val resumed = AtomicBoolean()

        override val context: CoroutineContext
            get() = delegate.context

        override fun resumeWith(result: Result<Boolean>) {
            if (resumed.compareAndSet(false, true)) delegate.resumeWith(result)
        }
    }
}
