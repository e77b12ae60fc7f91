package com.mc.cpyr.lib_camera.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import cn.zandroidvck.vckctsjoy.R;
import cn.zandroidvck.vckctsjoy.databinding.LayoutBinding;

public class ChangeBgLayoutNetworkErrorBinding extends LayoutBinding {
    public final AppCompatButton btnRefreshNetwork;

    public ChangeBgLayoutNetworkErrorBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.btn_refresh_network);
        btnRefreshNetwork = view(0);
    }
}
