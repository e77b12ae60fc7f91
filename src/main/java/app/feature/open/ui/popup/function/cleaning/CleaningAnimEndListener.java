/*
 * Links the cleaning animation's end to the popup's finish callback, holding the fragment rather
 * than its view.
 */
package app.feature.open.ui.popup.function.cleaning;

import kotlin.jvm.functions.Function1;

import android.animation.Animator;

import app.feature.open.databinding.OpenFragmentCleaningBinding;

/**
 * Runs once the cleaning animation ends. The binding is read at that moment, not when the listener is
 * built.
 */
public final class CleaningAnimEndListener extends android.animation.AnimatorListenerAdapter {

    public final Function1 onFinished;
    public final CleaningFragment fragment;

    public CleaningAnimEndListener(CleaningFragment fragment, Function1 onFinished) {
        super();
        this.onFinished = onFinished;
        this.fragment = fragment;

    }

    /**
     * Clearing every listener on the lottie view, this one too, means a later end of the same
     * animation no longer calls onFinished.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ((OpenFragmentCleaningBinding) this.fragment.getBinding()).lottieView.removeAllAnimatorListeners();
        // This runs after the lottie view call, so the callback always receives true.
        this.onFinished.invoke(true);
    }
}
