/*
 * Binding of the wallpaper animation dialog that exposes its Lottie view. DataBinderMapperImpl
 * builds it for R.layout.wallpaper_dialog_ani.
 */
package app.wallpaper.ui.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.airbnb.lottie.LottieAnimationView;

import cn.zandroidvck.vckctsjoy.R;
import cn.zandroidvck.vckctsjoy.databinding.LayoutBinding;

public class WallpaperDialogAniBinding extends LayoutBinding {
    public final LottieAnimationView wallpaperDialogAniLottie;

    public WallpaperDialogAniBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.wallpaper_dialog_ani_lottie);
        wallpaperDialogAniLottie = view(0);
    }

    public static WallpaperDialogAniBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Going through DataBindingUtil lets the mapper pick this class. With attach true, the
        // root is added to parent.
        return DataBindingUtil.inflate(inflater, R.layout.wallpaper_dialog_ani, parent, attach);
    }
}
