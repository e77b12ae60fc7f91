package com.tz.gg.pipe.lock

/** Stand-in for the lock-screen kit's locker service: whether its lock screen may be dismissed. */
interface Locker {
    fun canDismiss(): Boolean
}
