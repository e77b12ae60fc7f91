/*
 * Binds the camera home layout. The ids go to the superclass in one order and each field takes
 * view(i) at that id's position, so a field's index must match its place in the id list: the app
 * bar is 0 and the red-count include is 8. The two included layouts, at 3 and 8, are turned into
 * their own binding classes through DataBindingUtil.bind rather than kept as plain views.
 */
package com.magic.camera.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.fenriza.databinding.FenriZaListBindingBase;
import cn.zandroidvck.vckctsjoy.R;
import cn.zandroidvck.vckctsjoy.databinding.LayoutBinding;

public class MagicFragmentMainBinding extends LayoutBinding {
    public final AppBarLayout fenriZaAppBar;
    public final View llInclude;
    public final View fenriZaBackBtn;
    public final FenriZaListBindingBase fenriZaInc;
    public final TabLayout fenriZaTab;
    public final ViewPager2 fenriZaPager;
    public final View fenriZaHomeLoading;
    public final View fenriZaHomeLoadTip;
    public final MagicLayoutRedCountBinding fenriZaRedCount;

    public MagicFragmentMainBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.fenriZaAppBar, R.id.llInclude, R.id.fenriZaBackBtn, R.id.fenriZaInc, R.id.fenriZaTab,
                R.id.fenriZaPager, R.id.fenriZaHomeLoading, R.id.fenriZaHomeLoadTip, R.id.fenriZaRedCount);
        fenriZaAppBar = view(0);
        llInclude = view(1);
        fenriZaBackBtn = view(2);
        // The included list layout is bound as FenriZaListBindingBase, so its own views are
        // reached through this field.
        fenriZaInc = DataBindingUtil.bind(view(3));
        fenriZaTab = view(4);
        fenriZaPager = view(5);
        fenriZaHomeLoading = view(6);
        fenriZaHomeLoadTip = view(7);
        fenriZaRedCount = DataBindingUtil.bind(view(8));
    }

    /**
     * DataBindingUtil inflates magic_fragment_main and returns the binding made for it; attach
     * decides whether the new view is added to the parent.
     */
    public static MagicFragmentMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.magic_fragment_main, parent, attach);
    }
}
