/*
 * Binds the after-scene popup: title and description text, an ad container, the root and a close
 * icon, all public for the popup to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import cn.zandroidvck.vckctsjoy.R;
import cn.zandroidvck.vckctsjoy.databinding.LayoutBinding;

public class OpenFragmentScenesAfterBinding extends LayoutBinding {
    public final TextView afterTitleTv;
    public final TextView afterDescTv;
    public final FrameLayout afterAdLayout;
    public final ConstraintLayout rootLayout;
    public final ImageView afterCloseIv;

    public OpenFragmentScenesAfterBinding(DataBindingComponent component, View root) {
        // Four ids map to view(0) through view(3); the root is taken by cast, so it must be a
        // ConstraintLayout.
        super(component, root, R.id.after_title_tv, R.id.after_desc_tv, R.id.after_ad_layout, R.id.after_close_iv);
        afterTitleTv = view(0);
        afterDescTv = view(1);
        afterAdLayout = view(2);
        rootLayout = (ConstraintLayout) root;
        afterCloseIv = view(3);
    }
}
