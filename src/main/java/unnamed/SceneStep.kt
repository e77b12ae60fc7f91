/*
 * One step of the current-scene popup, invoked with a Continuation. On first use it loads the
 * scene's Lottie animation into the view. It then limits playback to the frame range for index and
 * attaches an end listener carrying the continuation. Index 0 uses DismissCallback, 1 uses
 * ToggleCallback, and anything else uses VisibilityCallback. Finally it plays, so the caller
 * resumes when that part ends.
 */
package unnamed

import app.open.lib.databinding.CurrentLayoutBinding
import app.scenes.popup.AnimationEndListener
import app.scenes.popup.CurrentScenesFragment
import app.scenes.popup.DismissCallback
import app.scenes.popup.LottieAnimEndListener
import app.scenes.popup.LottieAnimEndNotifier
import app.scenes.popup.ToggleCallback
import app.scenes.popup.VisibilityCallback
import kotlin.coroutines.Continuation

/** Step [index] (0..2) of the current-scene popup: plays that part of the scene's animation and goes on when it ends. */
class SceneStep(private val index: Int, private val fragment: CurrentScenesFragment) : (Continuation<Boolean>) -> Unit {
    override fun invoke(cont: Continuation<Boolean>) {
        val view = (fragment.binding as CurrentLayoutBinding).currentLottieView
        val animation = fragment.getViewModel().sceneData.animation
        // Only the first step loads the composition; later steps reuse it. The images folder is
        // set before the JSON so that image assets resolve when the animation loads.
        if (view.composition == null) {
            view.setImageAssetsFolder(animation.imagesFolder)
            view.setAnimation(animation.jsonPath)
        }
        // range(index) is read as a pair: element 0 is the first frame and element 1 the last. A
        // shorter array throws ArrayIndexOutOfBoundsException.
        val range = animation.range(index)
        view.setMinAndMaxFrame(range[0], range[1])
        view.addAnimatorListener(
            when (index) {
                0 -> AnimationEndListener(view, fragment, DismissCallback(cont))
                1 -> LottieAnimEndListener(view, fragment, ToggleCallback(cont))
                else -> LottieAnimEndNotifier(view, fragment, VisibilityCallback(cont))
            }
        )
        view.playAnimation()
    }
}
