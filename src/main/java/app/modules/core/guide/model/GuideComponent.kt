/*
 * Describes one guide view and where it goes; anchor and fit position use GuideOverlayView's
 * constants, and the offsets are in pixels.
 */
package app.modules.core.guide.model

import android.view.LayoutInflater
import android.view.View

/** A view the guide shows beside its highlighted target, placed by anchor and fit position (GuideOverlayView). */
interface GuideComponent {
    fun getView(inflater: LayoutInflater): View
    fun getAnchor(): Int
    fun getFitPosition(): Int
    fun getXOffset(): Int
    fun getYOffset(): Int
}
