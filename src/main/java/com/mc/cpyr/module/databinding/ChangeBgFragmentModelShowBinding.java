package com.mc.cpyr.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import cn.zandroidvck.vckctsjoy.R;
import cn.zandroidvck.vckctsjoy.databinding.LayoutBinding;

public class ChangeBgFragmentModelShowBinding extends LayoutBinding {
    public final View ivBack;
    public final TextView title;
    public final ViewPager2 imageViewPager;
    public final View tvModelShowTips;
    public final View btnNowUse;
    public final View lottieFinger;

    public ChangeBgFragmentModelShowBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.iv_back, R.id.title, R.id.image_view_pager, R.id.tv_model_show_tips,
                R.id.btn_now_use, R.id.lottie_finger);
        ivBack = view(0);
        title = view(1);
        imageViewPager = view(2);
        tvModelShowTips = view(3);
        btnNowUse = view(4);
        lottieFinger = view(5);
    }

    public static ChangeBgFragmentModelShowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.change_bg_fragment_model_show, parent, attach);
    }
}
