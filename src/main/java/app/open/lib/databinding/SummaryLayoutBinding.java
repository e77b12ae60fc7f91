/*
 * Binds the summary layout's close view, next button, content, icon, title and subtitle, and its
 * three BiTileLayout info rows.
 */
package app.open.lib.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.mckj.openlib.widget.BiTileLayout;

import cn.zandroidvck.vckctsjoy.R;
import cn.zandroidvck.vckctsjoy.databinding.LayoutBinding;

public class SummaryLayoutBinding extends LayoutBinding {
    public final View closeView;
    public final Button nextButton;
    public final View content;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subTitleView;
    public final BiTileLayout info1;
    public final BiTileLayout info2;
    public final BiTileLayout info3;

    public SummaryLayoutBinding(DataBindingComponent component, View root) {
        // The nine ids are listed in the order that view(0) through view(8) read them; change both
        // lists together, or the fields get the wrong views.
        super(component, root, R.id.close_view, R.id.next_button, R.id.content, R.id.icon_view, R.id.title_view,
                R.id.sub_title_view, R.id.info1, R.id.info2, R.id.info3);
        closeView = view(0);
        nextButton = view(1);
        content = view(2);
        iconView = view(3);
        titleView = view(4);
        subTitleView = view(5);
        info1 = view(6);
        info2 = view(7);
        info3 = view(8);
    }
}
