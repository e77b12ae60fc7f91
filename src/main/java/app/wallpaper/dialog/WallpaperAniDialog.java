/*
 * Shows a small wrap-content popup on a translucent, dark, rounded background that plays a bundled
 * Lottie success animation. onStart turns off the window dim, so the screen behind stays at full
 * brightness. A ToastAnimationListener is given this dialog and attached to the animation view.
 */
package app.wallpaper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.base.ui.common.dialog.BaseBindingDialog;
import app.base.ui.common.util.view.drawable.RoundRectDrawable;
import app.wallpaper.ui.preview.databinding.WallpaperDialogAniBinding;

import com.frame.core.lib.common.util.ScreenUtils;

public final class WallpaperAniDialog extends BaseBindingDialog {
    public WallpaperDialogAniBinding binding;

    public WallpaperAniDialog() {
        super();
    }

    @Override
    public void onSetupViews() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        WallpaperDialogAniBinding binding = this.binding;
        binding.wallpaperDialogAniLottie.setAnimation("toast_suc_anim.json");

        binding = this.binding;
        binding.wallpaperDialogAniLottie.playAnimation();

        binding = this.binding;
        LottieAnimationView lottieanimationview = binding.wallpaperDialogAniLottie;
        // The listener holds this dialog, so it can act on it when animation events fire.
        ToastAnimationListener listener = new ToastAnimationListener(this);
        lottieanimationview.addAnimatorListener(listener);
    }

    @Override
    public Drawable getBackground() {
        // Translucent dark background with rounded corners.
        RoundRectDrawable drawable = new RoundRectDrawable(getContext(), 0xCC222222);
        // The colour is ARGB with alpha 0xCC, which is 204 of 255, or about 80% opaque. The 10 dp
        // radius is converted to pixels, and stays at the drawable's default when there is no
        // context.
        Context context = getContext();
        if (context != null) {
            drawable.setCornerRadius(ScreenUtils.dp2px(context, 10));
        }
        return drawable;
    }

    @Override
    public int getWindowWidth() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the window is only as wide as its content.
        return -2;
    }

    @Override
    public ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        WallpaperDialogAniBinding it = WallpaperDialogAniBinding.inflate(inflater, container, false);
        this.binding = it;
        return it;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        Window window;
        super.onStart();
        // Dialog and window are each null-checked because getDialog and getWindow can return null.
        Dialog dialog = getDialog();
        WindowManager.LayoutParams layoutParams = null;
        if (dialog != null) window = dialog.getWindow();
        else {
            window = null;
        }
        if (window != null) layoutParams = window.getAttributes();
        if (layoutParams != null) {
            // A dimAmount of 0 leaves the content behind the popup undimmed; setAttributes below
            // pushes the change to the window.
            layoutParams.dimAmount = 0.0F;
        }
        if (window != null) window.setAttributes(layoutParams);
    }
}
