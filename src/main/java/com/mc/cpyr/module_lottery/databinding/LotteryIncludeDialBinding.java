package com.mc.cpyr.module_lottery.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.mc.cpyr.module_lottery.mvvm.view.widgets.ResidueDegreeView;

import cn.zandroidvck.vckctsjoy.R;
import cn.zandroidvck.vckctsjoy.databinding.LayoutBinding;

public class LotteryIncludeDialBinding extends LayoutBinding {
    public final FrameLayout lotteryAd;
    public final ResidueDegreeView lotteryResidueDegree;
    public final RecyclerView lotteryListView;
    public final AppCompatImageView lotteryDialIv;
    public final AppCompatImageView lotteryPointerIv;
    public final View lotteryPointerAnim;

    public LotteryIncludeDialBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.lottery_ad, R.id.lottery_residue_degree, R.id.lottery_list_view,
                R.id.lottery_dial_iv, R.id.lottery_pointer_iv, R.id.lottery_pointer_anim);
        lotteryAd = view(0);
        lotteryResidueDegree = view(1);
        lotteryListView = view(2);
        lotteryDialIv = view(3);
        lotteryPointerIv = view(4);
        lotteryPointerAnim = view(5);
    }
}
