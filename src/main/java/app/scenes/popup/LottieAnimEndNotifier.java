/*
 * Turns the end of a Lottie animation on a given view into a single true result for a Kotlin
 * callback. It clears all of the view's animator listeners, this one included, before reporting.
 */
package app.scenes.popup;

import kotlin.jvm.functions.Function1;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieAnimEndNotifier  extends AnimatorListenerAdapter {

    /**
     * View whose listeners are all cleared at the end, including ones added by other code.
     */
    public final LottieAnimationView animationView;

    public final Function1 callback;

    public LottieAnimEndNotifier(LottieAnimationView animationView,
                                 CurrentScenesFragment fragment, Function1 callback) {
        this.animationView = animationView;
        this.callback = callback;
    }

    /**
     * Calls removeAllAnimatorListeners on the view first, then always passes true. The fragment argument is never
     * stored.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        animationView.removeAllAnimatorListeners();
        // 处理动画播放完成后的逻辑
        callback.invoke(true);
    }
}
