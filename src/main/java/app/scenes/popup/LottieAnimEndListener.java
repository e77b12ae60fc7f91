/*
 * Waits for a Lottie animation to finish, then reports success through a one-argument callback. It
 * first detaches every listener from the view, so this listener is not called again when the same
 * view plays later.
 */
package app.scenes.popup;

import kotlin.jvm.functions.Function1;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieAnimEndListener extends AnimatorListenerAdapter {
    public final LottieAnimationView animationView;
    /**
     * Receives Boolean true when the animation ends; its return value is ignored.
     */
    public final Function1 callback;

    public LottieAnimEndListener(LottieAnimationView lottieAnimationView,
                                 CurrentScenesFragment currentScenesFragment, Function1 callback) {
        this.callback = callback;
        this.animationView = lottieAnimationView;
    }

    /**
     * Calls removeAllAnimatorListeners on the view before sending true to the callback. The fragment argument is not
     * kept.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.animationView.removeAllAnimatorListeners();
        this.callback.invoke(true);
    }
}
