package app.scenes.popup;

import kotlin.jvm.functions.Function1;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.airbnb.lottie.LottieAnimationView;

/**
 * When the animation ends, this calls removeAllAnimatorListeners on the Lottie view and then passes TRUE to the
 * callback, in that order.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {

    public final LottieAnimationView lottieView;
    public final Function1 onFinishCallback;

    public AnimationEndListener(LottieAnimationView lottieView, CurrentScenesFragment fragment,
                                Function1 onFinishCallback) {
        this.lottieView = lottieView;
        this.onFinishCallback = onFinishCallback;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.lottieView.removeAllAnimatorListeners();
        this.onFinishCallback.invoke(Boolean.TRUE);
    }
}
