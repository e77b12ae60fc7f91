package com.mc.cpyr.module_lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.mc.cpyr.module_lottery.mvvm.viewmodel.LotteryViewModel;

import cn.zandroidvck.vckctsjoy.R;
import cn.zandroidvck.vckctsjoy.databinding.LayoutBinding;

public class LotteryFragmentDialBinding extends LayoutBinding {
    public final RelativeLayout lotteryRoot;
    public final FrameLayout lotteryToolbar;
    public final AppCompatImageView lotteryAnimIv;
    public final LotteryIncludeDialBinding lotteryInc;
    public LotteryViewModel viewModel;

    public LotteryFragmentDialBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.lottery_toolbar, R.id.lottery_anim_iv, R.id.lottery_inc);
        lotteryRoot = (RelativeLayout) root;
        lotteryToolbar = view(0);
        lotteryAnimIv = view(1);
        lotteryInc = DataBindingUtil.bind(view(2));
    }

    public static LotteryFragmentDialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.lottery_fragment_dial, parent, attach);
    }

    public void setViewModel(LotteryViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
