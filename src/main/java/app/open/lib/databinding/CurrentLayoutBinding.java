/*
 * Binds the close icon and the Lottie animation view of the current layout.
 */
package app.open.lib.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;

import cn.zandroidvck.vckctsjoy.R;
import cn.zandroidvck.vckctsjoy.databinding.LayoutBinding;

public class CurrentLayoutBinding extends LayoutBinding {
    public final ImageView currentCloseView;
    public final LottieAnimationView currentLottieView;

    public CurrentLayoutBinding(DataBindingComponent component, View root) {
        // Keep this id order in step with the view(0) and view(1) reads below.
        super(component, root, R.id.current_close_view, R.id.current_lottie_view);
        currentCloseView = view(0);
        currentLottieView = view(1);
    }
}
