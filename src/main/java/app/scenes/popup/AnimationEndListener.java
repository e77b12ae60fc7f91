package app.scenes.popup;

import Oooo.oo0oOooo.oooO0oo.o0oOOoo0;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.airbnb.lottie.LottieAnimationView;

/**
 * When the animation ends, this calls o0oo0OoO on the Lottie view and then passes TRUE to the
 * callback, in that order.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {

    public final LottieAnimationView lottieView;
    public final o0oOOoo0 onFinishCallback;

    public AnimationEndListener(LottieAnimationView lottieView, CurrentScenesFragment fragment,
                                o0oOOoo0 onFinishCallback) {
        this.lottieView = lottieView;
        this.onFinishCallback = onFinishCallback;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.lottieView.o0oo0OoO();
        this.onFinishCallback.o0oOoo(Boolean.TRUE);
    }
}
