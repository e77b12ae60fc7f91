package app.kits.core.common

import android.util.Log

/** Stand-in for the analytics SDK: writes each event and its values to the log (tag "EventTracker"). */
object EventTracker {
    @JvmField
    val Companion = this

    @JvmStatic
    @JvmOverloads
    fun onEvent(event: String, values: Any? = null) {
        Log.i("EventTracker", if (values == null) event else "$event $values")
    }

    @JvmStatic
    @JvmOverloads
    fun track(event: String, values: Any? = null) = onEvent(event, values)

    @JvmStatic
    @JvmOverloads
    fun report(event: String, values: Any? = null) = onEvent(event, values)

    @JvmStatic
    fun reportEvent(event: String, values: Any?) = onEvent(event, values)

    @JvmStatic
    fun logEvent(event: String, values: Any?) = onEvent(event, values)

    @JvmStatic
    fun trackEvent(event: String) = onEvent(event)

    @JvmStatic
    fun trackEventWithParams(event: String, values: Any?) = onEvent(event, values)

    @JvmStatic
    fun start(event: String) = onEvent("start $event")
}
