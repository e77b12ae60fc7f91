/*
 * Binds a layout holding a lottie animation and an included summary card.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;

import app.open.lib.databinding.SummaryLayoutBinding;
import cn.zandroidvck.vckctsjoy.R;
import cn.zandroidvck.vckctsjoy.databinding.LayoutBinding;

public class AnimationLayoutBinding extends LayoutBinding {
    public final LottieAnimationView animationView;
    public final SummaryLayoutBinding card;

    public AnimationLayoutBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.animation_view, R.id.card);
        animationView = view(0);
        // The card is bound as its own SummaryLayoutBinding, so its views and setters are reached
        // through that binding rather than this one.
        card = androidx.databinding.DataBindingUtil.bind(view(1));
    }
}
