/*
 * Binds the cleaning popup: the lottie view that plays the clean animation and the close icon the
 * fragment shows or hides.
 */
package app.feature.open.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;

import cn.zandroidvck.vckctsjoy.R;
import cn.zandroidvck.vckctsjoy.databinding.LayoutBinding;

public class OpenFragmentCleaningBinding extends LayoutBinding {
    public final LottieAnimationView lottieView;
    public final ImageView cleaningCloseIv;

    public OpenFragmentCleaningBinding(DataBindingComponent component, View root) {
        // The two ids are read back by position, lottie first.
        super(component, root, R.id.lottie_view, R.id.cleaning_close_iv);
        lottieView = view(0);
        cleaningCloseIv = view(1);
    }
}
