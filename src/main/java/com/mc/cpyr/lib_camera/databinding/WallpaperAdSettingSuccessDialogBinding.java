package com.mc.cpyr.lib_camera.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import cn.zandroidvck.vckctsjoy.databinding.LayoutBinding;

public class WallpaperAdSettingSuccessDialogBinding extends LayoutBinding {
    public WallpaperAdSettingSuccessDialogBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
