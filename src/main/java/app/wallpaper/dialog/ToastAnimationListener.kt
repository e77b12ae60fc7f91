/*
 * Dismisses the dialog when the animation ends. Allowing state loss lets it close even after the
 * host has saved its state.
 */
package app.wallpaper.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Closes the success dialog when its animation ends. */
class ToastAnimationListener(private val dialog: WallpaperAniDialog) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) = dialog.dismissAllowingStateLoss()
}
