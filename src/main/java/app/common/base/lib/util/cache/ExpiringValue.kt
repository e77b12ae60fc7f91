/*
 * Both methods lock on this instance, keeping the value and its time in step.
 */
package app.common.base.lib.util.cache

/** A value that is forgotten ttlMillis after it was set. */
class ExpiringValue<T>(private val ttlMillis: Long) {
    private var value: T? = null
    private var setAt = 0L

    /**
     * Ttl 1000, set at time 0: a get at 999 returns the value, at 1000 null.
     */
    @Synchronized
    fun get(): T? = value?.takeIf { System.currentTimeMillis() - setAt < ttlMillis }

    @Synchronized
    fun set(value: T?) {
        this.value = value
        setAt = System.currentTimeMillis()
    }
}
