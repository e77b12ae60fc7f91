/*
 * Holds the views of one tab item: icon, text, badge text and badge view. DataBinderMapperImpl
 * builds it for R.layout.kits_item_tab; this class has no inflate helper of its own.
 */
package app.ui.kits.widget.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import cn.zandroidvck.vckctsjoy.R;
import cn.zandroidvck.vckctsjoy.databinding.LayoutBinding;

public class TabItemBinding extends LayoutBinding {
    public final ImageView itemTabIv;
    public final TextView itemTabTv;
    public final TextView itemTabBadgeTv;
    public final View itemTabBadgeView;

    public TabItemBinding(DataBindingComponent component, View root) {
        // The fields below are read by position in the same order as these ids, so add or move an
        // id in both places together.
        super(component, root, R.id.item_tab_iv, R.id.item_tab_tv, R.id.item_tab_badge_tv, R.id.item_tab_badge_view);
        itemTabIv = view(0);
        itemTabTv = view(1);
        itemTabBadgeTv = view(2);
        itemTabBadgeView = view(3);
    }
}
