/*
 * Controls a guide overlay and serves as its key and touch listener. A touch release, a BACK
 * release or a tap on a component view removes the overlay from its parent and tells the
 * visibility listener; a release inside the highlighted view is first reported to feedHandler. The
 * fragment's ON_DESTROY event also dismisses it, so the overlay does not outlive its page.
 */
package com.mc.cpyr.guide

import android.graphics.Rect
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.modules.core.guide.model.GuideComponent
import app.modules.core.guide.model.HighlightOptions
import app.modules.core.guide.view.GuideOverlayView
import app.wallpaper.detail.guide.ComponentClickListener
import app.wallpaper.detail.guide.FeedHandler
import app.wallpaper.detail.guide.VisibilityChangedListener

/**
 * A shown guide: its overlay goes away on a touch, a tap on a component or BACK, and with its page.
 * A touch on the highlighted target is handed on to the target.
 */
class Guide(val options: HighlightOptions, fragment: Fragment) : View.OnKeyListener, View.OnTouchListener {
    var components: List<GuideComponent?>? = null
    var onVisibilityChangedListener: VisibilityChangedListener? = null
    var feedHandler: FeedHandler? = null
    var componentClickListener: ComponentClickListener? = null
    var overlayView: GuideOverlayView? = null
    /**
     * Set on the component views: it reports the tap to componentClickListener, then closes the
     * guide.
     */
    val viewClickListener: View.OnClickListener? = View.OnClickListener {
        componentClickListener?.onComponentClick(it)
        dismiss()
    }

    init {
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) dismiss()
        })
    }

    fun dismiss() {
        val overlay = overlayView ?: return
        // Returns without notifying when there is no overlay or it is already detached, so several
        // dismiss calls report the dismissal only once.
        val parent = overlay.parent as? ViewGroup ?: return
        parent.removeView(overlay)
        onVisibilityChangedListener?.onDismissed()
    }

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Other keys are not consumed and go on to other handlers.
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event.action == KeyEvent.ACTION_UP) dismiss()
        // BACK's down event is consumed too, so only its release closes the guide and neither
        // event goes further.
        return true
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val target = options.view
            val bounds = Rect()
            // The touch's raw position is tested against the target's visible rectangle in global
            // coordinates; a target with no visible part never counts as touched.
            if (target != null && target.getGlobalVisibleRect(bounds) && bounds.contains(event.rawX.toInt(), event.rawY.toInt())) {
                feedHandler?.onTargetTouched(target)
            }
            dismiss()
        }
        // Every touch is consumed, so views under the overlay never receive it.
        return true
    }
}
