package com.mc.cpyr.lib_camera.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import cn.zandroidvck.vckctsjoy.R;
import cn.zandroidvck.vckctsjoy.databinding.LayoutBinding;

public class PreviewViewProgressBtnBinding extends LayoutBinding {
    public final TextView progressContent;
    public final ProgressBar progress;

    public PreviewViewProgressBtnBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.progress_content, R.id.progress);
        progressContent = view(0);
        progress = view(1);
    }
}
