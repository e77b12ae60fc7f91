/*
 * One step of the cleaning popup, invoked with a Continuation. It limits the fragment's Lottie
 * view to one half of the animation and attaches an end listener that holds the continuation. Then
 * it plays, so the caller resumes only when that half ends.
 */
package unnamed

import app.feature.open.databinding.OpenFragmentCleaningBinding
import app.feature.open.ui.popup.function.cleaning.FirstHalfResume
import app.feature.open.ui.popup.function.cleaning.SecondHalfResume
import app.feature.open.ui.popup.function.cleaning.CleaningAnimEndListener
import app.feature.open.ui.popup.function.cleaning.CleaningFragment
import kotlin.coroutines.Continuation

/** Step [kind] (0, 1) of the cleaning popup: plays that half of its animation and goes on when it ends. */
class BindLambda(private val kind: Int, private val fragment: CleaningFragment) : (Continuation<Boolean>) -> Unit {
    override fun invoke(cont: Continuation<Boolean>) {
        val view = (fragment.binding as OpenFragmentCleaningBinding).lottieView
        // For kind 0 this is progress 0.0 to 0.5; for kind 1 it is 0.5 to 1.0.
        view.setMinAndMaxProgress(kind * 0.5f, kind * 0.5f + 0.5f)
        // Any kind other than 0 gets SecondHalfResume.
        view.addAnimatorListener(CleaningAnimEndListener(fragment, if (kind == 0) FirstHalfResume(cont) else SecondHalfResume(cont)))
        view.playAnimation()
    }
}
