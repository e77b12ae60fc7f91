/*
 * Names every pool thread so it can be told apart in traces.
 */
package app.core.common.concurrent

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Threads named after their pool: the prefix, then a number. */
class NamedThreadFactory(private val prefix: String) : ThreadFactory {
    private val count = AtomicInteger()

    /**
     * The counter is atomic and starts at 1: prefix "io" gives iopool-1, then iopool-2.
     */
    override fun newThread(runnable: Runnable) = Thread(runnable, "${prefix}pool-${count.incrementAndGet()}")
}
