/*
 * Binding of the change-background activity's layout: the back button, the network-error area with
 * its included layout, the tabs and the pager, all looked up by LayoutBinding from their ids.
 */
package com.changebg.feature.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mc.cpyr.lib_camera.databinding.ChangeBgLayoutNetworkErrorBinding;

import cn.zandroidvck.vckctsjoy.R;
import cn.zandroidvck.vckctsjoy.databinding.LayoutBinding;

public class ChangeBgActivityMainBinding extends LayoutBinding {
    public final View ivBack;
    public final LinearLayout llNetError;
    public final ChangeBgLayoutNetworkErrorBinding layoutNetError;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public ChangeBgActivityMainBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.iv_back, R.id.ll_net_error, R.id.layout_net_error, R.id.tab_layout, R.id.view_pager);
        ivBack = view(0);
        llNetError = view(1);
        // The included error layout gets its own binding, bound to the view at index 2 rather than
        // kept as a plain view.
        layoutNetError = DataBindingUtil.bind(view(2));
        tabLayout = view(3);
        viewPager = view(4);
    }
}
