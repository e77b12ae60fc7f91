/*
 * Binds the main screen's bottom TabLayout and ViewPager.
 */
package app.main.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import cn.zandroidvck.vckctsjoy.R;
import cn.zandroidvck.vckctsjoy.databinding.LayoutBinding;

public class ActivityMainBinding extends LayoutBinding {
    public final TabLayout mainBottomLayout;
    public final ViewPager mainViewpager;

    public ActivityMainBinding(DataBindingComponent component, View root) {
        // Keep this id order in step with the view(0) and view(1) reads below, or the two fields
        // get each other's views.
        super(component, root, R.id.main_bottom_layout, R.id.main_viewpager);
        mainBottomLayout = view(0);
        mainViewpager = view(1);
    }
}
