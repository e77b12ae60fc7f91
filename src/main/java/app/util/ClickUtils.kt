/*
 * Click throttling. Every helper ends in setOnSingleClick, which drops taps that arrive within 500
 * ms of the last accepted one.
 */
@file:JvmName("ClickUtils")

package app.util

import android.os.SystemClock
import android.view.View

private const val INTERVAL = 500L

fun View.setOnSingleClick(action: (View) -> Unit) {
    // Starting at -500 lets the first tap through, since elapsed time is never negative. Each
    // registration keeps its own last time.
    var last = -INTERVAL
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= INTERVAL) {
            last = now
            action(it)
        }
    }
}

fun View.setOnSingleClickListener(action: (View) -> Unit) = setOnSingleClick(action)

fun View.bindClick(action: (View) -> Unit) = setOnSingleClick(action)

fun View.setOnSafeClick(listener: View.OnClickListener) = setOnSingleClick(listener::onClick)

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun View.setOnClickListener(listener: View.OnClickListener) = setOnSingleClick(listener::onClick)
