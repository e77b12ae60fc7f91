package app.kits.core.common

import android.util.Log

/** Stand-in for the analytics SDK: writes each event and its values to the log (tag "EventTracker"). */
object EventTracker {
    @JvmStatic
    fun onEvent(event: String) {
        Log.i("EventTracker", event)
    }
}
