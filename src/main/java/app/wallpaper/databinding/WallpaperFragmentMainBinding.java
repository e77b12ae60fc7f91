/*
 * Holds typed references to the views of the wallpaper fragment's main layout: toolbar, tabs,
 * pager, loading indicator and network-error block. A caller gets an instance through inflate,
 * which hands the work to DataBindingUtil and returns its result as this type. The constructor
 * then fills every field from the root view.
 */
package app.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mc.cpyr.lib_camera.databinding.ChangeBgLayoutNetworkErrorBinding;

import cn.zandroidvck.vckctsjoy.R;
import cn.zandroidvck.vckctsjoy.databinding.LayoutBinding;

public class WallpaperFragmentMainBinding extends LayoutBinding {
    public final Toolbar wallpaperToolbar;
    public final View wallpaperActionButton;
    public final ImageView wallpaperBzHb;
    public final ChangeBgLayoutNetworkErrorBinding layoutNetError;
    public final LinearLayout llNetError;
    public final TabLayout wallpaperTab;
    public final ViewPager wallpaperViewPager;
    public final ProgressBar wallpaperLoading;
    public final TextView wallpaperLoadingTip;

    public WallpaperFragmentMainBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.wallpaper_toolbar, R.id.wallpaper_action_button, R.id.wallpaper_bz_hb,
                R.id.layout_net_error, R.id.ll_net_error, R.id.wallpaper_tab, R.id.wallpaper_view_pager,
                R.id.wallpaper_loading, R.id.wallpaper_loading_tip);
        // Each index given to view matches the position of its id in the super call, so the two
        // lists must be reordered together.
        wallpaperToolbar = view(0);
        wallpaperActionButton = view(1);
        wallpaperBzHb = view(2);
        // The error block is an included layout, so it is bound to its own binding object rather
        // than kept as a bare view.
        layoutNetError = DataBindingUtil.bind(view(3));
        llNetError = view(4);
        wallpaperTab = view(5);
        wallpaperViewPager = view(6);
        wallpaperLoading = view(7);
        wallpaperLoadingTip = view(8);
    }

    public static WallpaperFragmentMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // When attach is true the inflated layout is added to parent; when false, parent only
        // supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.wallpaper_fragment_main, parent, attach);
    }
}
