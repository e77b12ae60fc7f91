package com.mc.cpyr.module_wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mc.cpyr.lib_camera.guide.GuideTipView;
import com.mc.cpyr.lib_camera.widget.PreviewProgressBtn;

import cn.zandroidvck.vckctsjoy.R;
import cn.zandroidvck.vckctsjoy.databinding.LayoutBinding;

public class WallpaperFragmentDetailBinding extends LayoutBinding {
    public final TextView ivBack;
    public final TextView wallpaperImgInfo;
    public final TextView title;
    public final View wallpaperMlGroup;
    public final PreviewProgressBtn btnAdUnlock;
    public final RecyclerView imageRecycleView;
    public final GuideTipView guideView;

    public WallpaperFragmentDetailBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.iv_back, R.id.wallpaper_img_info, R.id.title, R.id.wallpaper_ml_group,
                R.id.btn_ad_unlock, R.id.image_recycle_view, R.id.guide_view);
        ivBack = view(0);
        wallpaperImgInfo = view(1);
        title = view(2);
        wallpaperMlGroup = view(3);
        btnAdUnlock = view(4);
        imageRecycleView = view(5);
        guideView = view(6);
    }

    public static WallpaperFragmentDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.wallpaper_fragment_detail, parent, attach);
    }
}
