/*
 * Holds one shared atomic flag, initially true, that any thread can read and change.
 */
package app.ad

import java.util.concurrent.atomic.AtomicBoolean

/** Whether ads may be loaded ahead into the cache. */
class AdCacheState private constructor() {
    val cacheAble = AtomicBoolean(true)

    companion object {
        val instance = AdCacheState()
    }
}
