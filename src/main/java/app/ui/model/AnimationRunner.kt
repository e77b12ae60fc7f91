/*
 * Bridges one Lottie play to a coroutine. run sets the frame range, hands the continuation to
 * AnimatorEndListener, then starts playing, and the caller stays suspended until the listener
 * resumes it.
 */
package app.ui.model

import app.databinding.AnimationLayoutBinding
import app.sdk.lib.ui.popup.BatteryPopupFragment
import kotlinx.coroutines.suspendCancellableCoroutine

/** Plays one frame range of a popup's animation and returns once it has ended. */
class AnimationRunner(@JvmField val popup: BatteryPopupFragment, private val range: IntArray) {
    suspend fun run() = suspendCancellableCoroutine<Boolean> { cont ->
        val view = (popup.binding as AnimationLayoutBinding).animationView
        // range[0] is the first frame and range[1] the last; an array shorter than two throws.
        view.setMinAndMaxFrame(range[0], range[1])
        view.addAnimatorListener(AnimatorEndListener(this, cont))
        view.playAnimation()
    }
}
