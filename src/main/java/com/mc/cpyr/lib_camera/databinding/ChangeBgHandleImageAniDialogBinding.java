package com.mc.cpyr.lib_camera.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import cn.zandroidvck.vckctsjoy.databinding.LayoutBinding;

public class ChangeBgHandleImageAniDialogBinding extends LayoutBinding {
    public ChangeBgHandleImageAniDialogBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
