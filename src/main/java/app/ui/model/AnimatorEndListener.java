/*
 * Resumes a suspended caller with true when the popup's animation view finishes. Before resuming,
 * it removes all listeners from that view so a later animation end cannot resume the same
 * continuation again.
 */
package app.ui.model;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.databinding.AnimationLayoutBinding;

import kotlin.coroutines.Continuation;

public final class AnimatorEndListener extends AnimatorListenerAdapter {
  public final AnimationRunner fragment;
  public final Continuation callback;

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    ((AnimationLayoutBinding) fragment.popup.getBinding()).animationView.removeAllAnimatorListeners();
    callback.resumeWith(Boolean.TRUE);
  }

  public AnimatorEndListener(AnimationRunner runner, Continuation continuation) {
    super();
    fragment = runner;
    callback = continuation;
  }
}
