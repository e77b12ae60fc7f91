package pipe.lockscreen

/** Stand-in for the lock-screen kit's state: whether the app's lock screen is up. */
class LockScreenState private constructor() {
    private var active = false

    fun isActive() = active

    fun setActive(active: Boolean) {
        this.active = active
    }

    companion object {
        private val state = LockScreenState()

        @JvmStatic
        fun get() = state
    }
}
