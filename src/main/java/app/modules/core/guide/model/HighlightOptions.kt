/*
 * Holds mutable highlight settings; the defaults are alpha 150, square corners, no padding, no
 * pass-through and animation on.
 */
package app.modules.core.guide.model

import android.view.View

/** How a guide highlights its target view: mask alpha, hole corner and padding, whether touches pass through. */
class HighlightOptions {
    var view: View? = null
    var alpha = 150
    var corner = 0
    var passThroughTouch = false
    var animationDisabled = false
    var padding = 0
}
