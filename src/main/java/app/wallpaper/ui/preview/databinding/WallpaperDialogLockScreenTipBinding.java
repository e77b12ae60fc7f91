/*
 * Binding of the apply-wallpaper choice dialog: a cancel view and three text options for the lock
 * screen, the desktop, or both. DataBinderMapperImpl creates it for
 * R.layout.wallpaper_dialog_lock_screen_tip, and inflate reaches it through DataBindingUtil.
 */
package app.wallpaper.ui.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import cn.zandroidvck.vckctsjoy.R;
import cn.zandroidvck.vckctsjoy.databinding.LayoutBinding;

public class WallpaperDialogLockScreenTipBinding extends LayoutBinding {
    /**
     * Typed as a plain View, so only View methods such as click listeners are available on it.
     */
    public final View wallpaperDialogCancel;
    public final AppCompatTextView wallpaperDialogLockScreen;
    public final AppCompatTextView wallpaperDialogLockDesktop;
    public final AppCompatTextView wallpaperDialogLockScreenAndDesktop;

    public WallpaperDialogLockScreenTipBinding(DataBindingComponent component, View root) {
        // The fields below read views by position in this id order; keep the two lists in step.
        super(component, root, R.id.wallpaper_dialog_cancel, R.id.wallpaper_dialog_lock_screen,
                R.id.wallpaper_dialog_lock_desktop, R.id.wallpaper_dialog_lock_screen_and_desktop);
        wallpaperDialogCancel = view(0);
        wallpaperDialogLockScreen = view(1);
        wallpaperDialogLockDesktop = view(2);
        wallpaperDialogLockScreenAndDesktop = view(3);
    }

    public static WallpaperDialogLockScreenTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.wallpaper_dialog_lock_screen_tip, parent, attach);
    }
}
