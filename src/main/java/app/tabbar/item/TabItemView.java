/*
 * Tab view that keeps its icon, name and badge state in fields and mirrors them onto an inflated
 * binding. Each setter stores its value and touches the views only when the binding exists.
 * onAttachedToWindow inflates the layout, applies TabDimens text size and colour, then replays the
 * stored icon, name, selection and badge. A badge is either a count text or a dot, and each badge
 * setter hides the other one's view.
 */
package app.tabbar.item;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zandroidvck.vckctsjoy.R;

import app.ui.kits.widget.databinding.TabItemBinding;
import app.kits.core.tab.host.item.TabDimens;

public final class TabItemView extends FrameLayout
        implements Badgeable {
    /**
     * Drawable resource for the icon, pushed into itemTabIv on attach.
     */
    public int imageResId;

    public final int getMResId() {
        return this.imageResId;
    }

    /**
     * Unlike setImageResource, this only stores the id, so an attached view keeps its old icon
     * until the next attach.
     */
    public final void setMResId(int resId) {
        this.imageResId = resId;
    }

    /**
     * Set to an empty string by the constructor, so attaching before any name is set shows empty
     * text.
     */
    public CharSequence tabName;

    /**
     * Last value given to setBadge(boolean), replayed on attach.
     */
    public boolean badgeShown;

    /**
     * Last count given to setBadge(int); only values above zero are shown.
     */
    public int badgeNumber;

    // Only set while the view is attached; setters before that just store their value.
    public TabItemBinding binding;

    public final boolean getMBadgeShow() {
        return this.badgeShown;
    }

    public final void setMBadgeShow(boolean shown) {
        this.badgeShown = shown;
    }

    public final int getMBadgeNumber() {
        return this.badgeNumber;
    }

    public final void setMBadgeNumber(int number) {
        this.badgeNumber = number;
    }

    public final CharSequence getMName() {
        return this.tabName;
    }

    /**
     * Unlike setText, this only stores the name and leaves an attached label unchanged.
     */
    public final void setMName(CharSequence name) {
        this.tabName = name;
    }

    public final void setText(CharSequence text) {
        this.tabName = text;
        if (this.binding == null) {
            return;
        }

        TextView tabText = this.binding.itemTabTv;
        tabText.setText(text);
    }

    public final void setImageResource(int resId) {
        this.imageResId = resId;
        if (this.binding == null) {
            return;
        }

        ImageView tabIcon = this.binding.itemTabIv;
        tabIcon.setImageResource(resId);
    }

    @Override
    public void setBadge(boolean shown) {
        this.badgeShown = shown;
        if (this.binding == null) {
            return;
        }

        // Hides the count first, so the dot and the count never show together.
        this.binding.itemTabBadgeTv.setVisibility(View.GONE);
        if (shown) {
            View badgeView = this.binding.itemTabBadgeView;
            badgeView.setVisibility(View.VISIBLE);
        } else {
            this.binding.itemTabBadgeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setBadge(int number) {
        this.badgeNumber = number;
        if (this.binding == null) {
            return;
        }

        // Hides the dot first, so a count replaces any dot.
        this.binding.itemTabBadgeView.setVisibility(View.GONE);
        // For example, 3 shows "3", while 0 or a negative count hides the count view, leaving no
        // badge.
        if (number > 0) {
            this.binding.itemTabBadgeTv.setVisibility(View.VISIBLE);
            TextView badgeText = this.binding.itemTabBadgeTv;
            badgeText.setText(String.valueOf(number));
        } else {
            this.binding.itemTabBadgeTv.setVisibility(View.GONE);
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Drops children from an earlier attach, because inflating with attachToRoot true adds a
        // fresh layout each time.
        this.removeAllViews();
        TabItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.kits_item_tab, this, true);

        this.binding = binding;

        // A negative TabDimens.textSize keeps the layout's size, while zero or more overrides it.
        if (TabDimens.textSize >= 0.0F) {
            TextView tabText = binding.itemTabTv;
            tabText.setTextSize(TabDimens.textSize);
        }

        int textColorRes = TabDimens.textColorRes;
        // Zero means no colour resource is set, so the layout's own colour stays.
        if (textColorRes != 0) {
            ColorStateList colorStateList = ContextCompat.getColorStateList(this.getContext(), textColorRes);

            TextView tabText = this.binding.itemTabTv;
            tabText.setTextColor(colorStateList);
        }

        ImageView tabIcon = this.binding.itemTabIv;
        tabIcon.setImageResource(this.imageResId);

        TextView tabText = this.binding.itemTabTv;
        tabText.setText(this.tabName);
        View root = this.binding.getRoot();
        // Copies this view's selected state to the new layout, which was inflated without it.
        root.setSelected(this.isSelected());
        // Order matters: each call hides the other badge view, so the boolean call, running last,
        // decides what shows when the dot is on.
        this.setBadge(this.badgeNumber);
        // Only a true flag is replayed; when it is false, the count result from the line above
        // stands.
        if (this.badgeShown) this.setBadge(true);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ViewDataBinding dataBinding = this.binding;
        // Unbinds when the view leaves the window; the next attach inflates a new binding.
        dataBinding.unbind();
    }

    public TabItemView(Context context) {
        super(context);
        this.tabName = "";
    }

}
