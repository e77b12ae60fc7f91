/*
 * Turns each call into one EventTracker event string.
 */
package analytics

import app.kits.core.common.EventTracker

/** Stand-in for the analytics SDK's feed tracker: its session and clicks go to the log through EventTracker. */
class FeedAnalyser {
    fun start(page: String) = EventTracker.onEvent("feed_start:$page")

    fun stop(page: String) = EventTracker.onEvent("feed_stop:$page")

    fun track() = EventTracker.onEvent("feed_click")
}
