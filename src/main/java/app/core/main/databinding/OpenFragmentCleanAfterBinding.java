/*
 * Binds the clean-result popup layout: the ad slot, root and close icon are public, while the
 * title and description are filled only through setData.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.sdk.lib.ui.model.PopupText;
import cn.zandroidvck.vckctsjoy.R;
import cn.zandroidvck.vckctsjoy.databinding.LayoutBinding;

public class OpenFragmentCleanAfterBinding extends LayoutBinding {
    public final FrameLayout cleanAfterAdLayout;
    public final ConstraintLayout rootLayout;
    public final ImageView cleanAfterCloseIv;
    private final TextView titleTv;
    private final TextView descTv;

    public OpenFragmentCleanAfterBinding(DataBindingComponent component, View root) {
        // Ids follow view(n) order; the root is not among them.
        super(component, root, R.id.clean_after_ad_layout, R.id.clean_after_close_iv, R.id.clean_after_title_tv, R.id.clean_after_desc_tv);
        cleanAfterAdLayout = view(0);
        // A cast, not a lookup, so the layout's root must be a ConstraintLayout or construction
        // throws.
        rootLayout = (ConstraintLayout) root;
        cleanAfterCloseIv = view(1);
        titleTv = view(2);
        descTv = view(3);
    }

    /**
     * A null data throws.
     */
    public void setData(PopupText data) {
        titleTv.setText(data.title);
        descTv.setText(data.description);
    }
}
