/*
 * Shows a full-width bottom sheet with three buttons that apply the previewed picture as
 * wallpaper, plus a cancel button. Back, outside touches and cancel do not close it. The cancel
 * button reports an event, sets result code -1 and dismisses it. Once the shared view model
 * publishes the picture, each apply button gets a single-click action. The static helpers write a
 * bitmap to the home or lock screen, or show the success animation dialog.
 */
package app.wallpaper.dialog;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.base.ui.common.dialog.BaseBindingDialog;
import com.frame.core.lib.common.util.ScreenUtils;
import app.util.ClickUtils;
import app.kits.core.common.EventTracker;
import app.wallpaper.ui.preview.databinding.WallpaperDialogLockScreenTipBinding;
import app.wallpaper.ui.preview.viewmodel.LockScreenTipViewModel;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import kotlin.LazyKt;

public final class LockScreenTipDialog extends BaseBindingDialog {
    /**
     * Set only by createBinding; onActivityCreated reads it without a null check, so the view must
     * be inflated first.
     */
    public WallpaperDialogLockScreenTipBinding binding;
    public final Lazy viewModel;
    public final Lazy aniDialog;

    public LockScreenTipDialog() {
        super();
        // Lazy because requireActivity throws until the fragment is attached. The model is scoped
        // to the activity, so other parts of that activity share this instance and its picture.
        this.viewModel = LazyKt.lazy(new Function0<LockScreenTipViewModel>() {
            @Override
            public final LockScreenTipViewModel invoke() {
                return (LockScreenTipViewModel) new ViewModelProvider(requireActivity(),
                        new ViewModelProvider.NewInstanceFactory()).get(LockScreenTipViewModel.class);
            }
        });
        // One animation dialog per tip dialog, created on first use and reused by every
        // showAniDialog call.
        this.aniDialog = LazyKt.lazy(AniDialogFactory.INSTANCE);
    }

    private WallpaperAniDialog getAniDialog() {
        return (WallpaperAniDialog) this.aniDialog.getValue();
    }

    public static final void setHomeScreenBitmap(LockScreenTipDialog dialog, Bitmap bitmap) {
        try {
            // On API 24 and up, FLAG_SYSTEM writes the home screen only, with no crop hint and
            // backup allowed. Older versions have a single wallpaper, so both helpers fall back to
            // the same plain setBitmap call.
            if (Build.VERSION.SDK_INT >= 24) {
                WallpaperManager.getInstance(dialog.requireContext()).setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
            } else
                WallpaperManager.getInstance(dialog.requireContext()).setBitmap(bitmap);
        } catch (Throwable e) {
            // setBitmap declares a checked IOException; it is rethrown unchecked so the helper
            // needs no throws clause.
            throw sneakyThrow(e);
        }
    }

    public static final void setLockScreenBitmap(LockScreenTipDialog dialog, Bitmap bitmap) {
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                // Same as the home helper but with FLAG_LOCK, which targets the lock screen only.
                WallpaperManager.getInstance(dialog.requireContext()).setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
            } else
                WallpaperManager.getInstance(dialog.requireContext()).setBitmap(bitmap);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static final void showAniDialog(LockScreenTipDialog dialog) {
        WallpaperAniDialog aniDialog = dialog.getAniDialog();
        FragmentManager parentFragmentManager = dialog.getParentFragmentManager();
        aniDialog.showDialog(parentFragmentManager, "LockScreenSettingAniDialog");
    }

    // Rethrows the checked exception from setBitmap without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable escapes unchanged. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    @Override
    public void onSetupViews() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventTracker.INSTANCE.report("Z_wallpaper_preview_floating_show");

        Dialog dialog = getDialog();
        // Together with the key listener below, these keep the sheet open until a button dismisses
        // it.
        if (dialog != null) dialog.setCancelable(false);
        Dialog dialog2 = getDialog();
        if (dialog2 != null) dialog2.setCanceledOnTouchOutside(false);
        Dialog dialog3 = getDialog();
        if (dialog3 != null) dialog3.setOnKeyListener(new BackKeyListener());

        WallpaperDialogLockScreenTipBinding binding = this.binding;
        binding.wallpaperDialogCancel.setOnClickListener((v) -> {
            EventTracker.INSTANCE.report("Z_wallpaper_preview_floating_cannel_click");
            setResultCode(-1);
            // Avoids the state-loss exception if the click lands after the fragment's state was
            // saved.
            dismissAllowingStateLoss();
        });
        ((LockScreenTipViewModel) this.viewModel.getValue()).wallpaperBitmap.observe(this, new BitmapTarget(this) {
            @Override
            public void onChanged(Object o) {
                Bitmap bitmap = (Bitmap) o;
                // The action index picks the wallpaper target of each button.
                AppCompatTextView lockScreen = LockScreenTipDialog.this.binding.wallpaperDialogLockScreen;
                // Each new picture replaces all three handlers, so a button applies the latest
                // bitmap.
                ClickUtils.setOnSingleClick(lockScreen, new WallpaperPreviewAction(0, this, bitmap));
                AppCompatTextView lockDesktop = LockScreenTipDialog.this.binding.wallpaperDialogLockDesktop;
                ClickUtils.setOnSingleClick(lockDesktop, new WallpaperPreviewAction(1, this, bitmap));
                AppCompatTextView lockScreenAndDesktop = LockScreenTipDialog.this.binding.wallpaperDialogLockScreenAndDesktop;
                ClickUtils.setOnSingleClick(lockScreenAndDesktop, new WallpaperPreviewAction(2, this, bitmap));
            }
        });
    }

    /** The observer of the previewed picture that the apply buttons' actions get: it knows its dialog. */
    public abstract static class BitmapTarget implements Observer<Object> {
        /**
         * Lets the apply actions reach the dialog through the observer they are given.
         */
        public final LockScreenTipDialog dialog;

        BitmapTarget(LockScreenTipDialog dialog) {
            this.dialog = dialog;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getWindowWidth() {
        // Spans the full screen width and is anchored to the bottom by getGravity.
        return ScreenUtils.getScreenWidth();
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        WallpaperDialogLockScreenTipBinding it = WallpaperDialogLockScreenTipBinding.inflate(inflater, container, false);
        this.binding = it;
        return it;
    }
}
