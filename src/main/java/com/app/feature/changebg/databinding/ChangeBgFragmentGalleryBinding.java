/*
 * Binding of change_bg_fragment_gallery. It exposes the top bar, the back button, the title area
 * with its title and arrow, the ad container and the photo grid, all looked up by LayoutBinding
 * from their ids.
 */
package com.app.feature.changebg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.zandroidvck.vckctsjoy.R;
import cn.zandroidvck.vckctsjoy.databinding.LayoutBinding;

public class ChangeBgFragmentGalleryBinding extends LayoutBinding {
    public final View topBar;
    public final View back;
    public final View titleLayout;
    public final TextView title;
    public final View arrow;
    public final FrameLayout changeBgPhotoAd;
    public final RecyclerView photoList;

    public ChangeBgFragmentGalleryBinding(DataBindingComponent component, View root) {
        // Ids are given in field order, so view(0) is top_bar and view(6) is photo_list; a new id
        // must keep its index in step with its field.
        super(component, root, R.id.top_bar, R.id.back, R.id.title_layout, R.id.title, R.id.arrow,
                R.id.change_bg_photo_ad, R.id.photo_list);
        topBar = view(0);
        back = view(1);
        titleLayout = view(2);
        title = view(3);
        arrow = view(4);
        changeBgPhotoAd = view(5);
        photoList = view(6);
    }

    public static ChangeBgFragmentGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflates through DataBindingUtil, with parent and attach working as in
        // LayoutInflater.inflate.
        return DataBindingUtil.inflate(inflater, R.layout.change_bg_fragment_gallery, parent, attach);
    }
}
