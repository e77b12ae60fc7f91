@file:JvmName("ChainExt")

package app.chain.ext

import androidx.fragment.app.Fragment
import app.base.core.ui.common.timeout.TaskChain
import kotlin.coroutines.Continuation

/** Adds a page's step to its chain. */
fun Fragment.addStep(chain: TaskChain, step: (Continuation<Boolean>) -> Unit) = chain.add(step)
