/*
 * Starts an endless scale pulse on a view and cancels it when the view's lifecycle owner is
 * destroyed, so the animator does not run on past the page.
 */
package shared.magic.camera.base.anim

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** A pulse: the view scales from one size to the other and back, over and over, until the owner is destroyed. */
object ScaleAnimator {
    fun start(view: View, owner: LifecycleOwner, from: Float, to: Float, durationMs: Long) {
        val pulse = ObjectAnimator.ofPropertyValuesHolder(
            view, PropertyValuesHolder.ofFloat(View.SCALE_X, from, to), PropertyValuesHolder.ofFloat(View.SCALE_Y, from, to)
        ).apply {
            duration = durationMs
            repeatCount = ValueAnimator.INFINITE
            // REVERSE makes each repeat run backward: from 1.0 to 1.1 over durationMs, then 1.1
            // back to 1.0, so one full pulse takes twice durationMs.
            repeatMode = ValueAnimator.REVERSE
            start()
        }
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) pulse.cancel() })
    }
}
