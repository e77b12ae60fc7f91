/*
 * Binds a battery-change popup variant: the close and ad views are public, while icon, title and
 * description are private and set only through the three setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import cn.zandroidvck.vckctsjoy.R;
import cn.zandroidvck.vckctsjoy.databinding.LayoutBinding;

public class OpenLayoutBatteryChangedBBinding extends LayoutBinding {
    public final View closeIv;
    public final FrameLayout adContainer;
    private final ImageView iconIv;
    private final TextView titleTv;
    private final TextView descTv;

    public OpenLayoutBatteryChangedBBinding(DataBindingComponent component, View root) {
        // Five ids, read back as view(0) to view(4) in the same order.
        super(component, root, R.id.close_iv, R.id.ad_container, R.id.icon_iv, R.id.title_tv, R.id.desc_tv);
        closeIv = view(0);
        adContainer = view(1);
        iconIv = view(2);
        titleTv = view(3);
        descTv = view(4);
    }

    /**
     * icon is a drawable resource id, not a bitmap.
     */
    public void setIcon(int icon) {
        iconIv.setImageResource(icon);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setDesc(String desc) {
        descTv.setText(desc);
    }
}
