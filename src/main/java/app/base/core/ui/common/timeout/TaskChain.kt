/*
 * Lets StepChain and other callers run step lists with an optional timeout per step. execute
 * suspends the caller until the chain ends, then runs at most one of the two callbacks.
 */
package app.base.core.ui.common.timeout

import android.util.Log
import app.base.helper.core.util.timeout.StepChain
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.Continuation

/**
 * Runs its steps one after another, each suspended until it resumes its continuation (only the
 * first resume counts). A step that answers false, throws or outlasts the timeout stops the chain
 * and calls [callback]; after the last step [endCallback] runs.
 */
class TaskChain(private val timeoutMs: Long?) {
    @JvmField
    var callback: Runnable? = null

    @JvmField
    var endCallback: Runnable? = null

    private val steps = ArrayList<(Continuation<Boolean>) -> Unit>()

    fun add(step: (Continuation<Boolean>) -> Unit) {
        steps += step
    }

    suspend fun execute() {
        val passed = try {
            // all stops at the first result that is not true. A step still pending when the
            // timeout ends yields null and so counts as false. With no steps, all is true and
            // endCallback runs.
            steps.all { step -> (if (timeoutMs == null) run(step) else withTimeoutOrNull(timeoutMs) { run(step) }) == true }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("TaskChain", "a step failed", e)
            false
        }
        (if (passed) endCallback else callback)?.run()
    }

    private suspend fun run(step: (Continuation<Boolean>) -> Unit) = suspendCancellableCoroutine<Boolean> { cont -> step(StepChain.StepContinuation(cont)) }
}
