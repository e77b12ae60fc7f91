package com.qq.ui.changebg.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.mc.cpyr.molule_change_background.sticker.StickerView;

import cn.zandroidvck.vckctsjoy.R;
import cn.zandroidvck.vckctsjoy.databinding.LayoutBinding;

public class ChangeBgActivityEditBinding extends LayoutBinding {
    public final View ivBack;
    public final View editArea;
    public final ImageView ivBackground;
    public final StickerView stickerView;
    public final LinearLayout llPart1;
    public final LinearLayout llPart2;
    public final LinearLayout llPart3;
    public final View btnCancel;
    public final View btnAdd;
    public final View btnSave;
    public final View btnContinue;
    public final View btnShare;

    public ChangeBgActivityEditBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.iv_back, R.id.edit_area, R.id.iv_background, R.id.sticker_view, R.id.ll_part1,
                R.id.ll_part2, R.id.ll_part3, R.id.btn_cancel, R.id.btn_add, R.id.btn_save, R.id.btn_continue, R.id.btn_share);
        ivBack = view(0);
        editArea = view(1);
        ivBackground = view(2);
        stickerView = view(3);
        llPart1 = view(4);
        llPart2 = view(5);
        llPart3 = view(6);
        btnCancel = view(7);
        btnAdd = view(8);
        btnSave = view(9);
        btnContinue = view(10);
        btnShare = view(11);
    }
}
