/*
 * Keeps subscribers in a WeakHashMap used as a set, so a page that never unregisters can still be
 * collected, and registering twice stores it once; getDefault returns one shared bus.
 */
package shared.bus.core.base.event

import java.util.WeakHashMap

/** The app's event bus: pages register as subscribers, held weakly. */
class MessageBus {
    private val subscribers = WeakHashMap<Any, Unit>()

    fun register(subscriber: Any) {
        subscribers[subscriber] = Unit
    }

    fun unregister(subscriber: Any) {
        subscribers.remove(subscriber)
    }

    companion object {
        private val default = MessageBus()

        @JvmStatic
        fun getDefault() = default
    }
}
