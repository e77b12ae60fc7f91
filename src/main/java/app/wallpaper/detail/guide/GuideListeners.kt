/*
 * Callbacks for the wallpaper guide. Shown, dismissed and hint taps only write a line to the
 * magic:cam scoped log, while FeedHandler turns a touch on the highlighted card into a click.
 */
package app.wallpaper.detail.guide

import android.view.View
import app.base.common.lib.log.vlog.VLog

/** Notes when the wallpaper guide shows and goes. */
class VisibilityChangedListener {
    fun onShown() = VLog.scoped("magic:cam").log("wallpaper guide shown")

    fun onDismissed() = VLog.scoped("magic:cam").log("wallpaper guide dismissed")
}

/** A tap on the guide's hint. */
class ComponentClickListener {
    fun onComponentClick(view: View) = VLog.scoped("magic:cam").log("wallpaper guide hint tapped")
}

/** A tap on the highlighted card opens it. */
class FeedHandler {
    fun onTargetTouched(target: View) {
        // Runs the card's own click listener, so the card opens just as if tapped directly.
        target.performClick()
    }
}
