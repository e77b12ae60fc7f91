package com.mckj.openlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.mckj.openlib.ui.about.AboutFragment;

import cn.zandroidvck.vckctsjoy.R;
import cn.zandroidvck.vckctsjoy.databinding.LayoutBinding;

public class OpenItemAboutOpt2Binding extends LayoutBinding {
    public final View itemLayout;
    public final TextView itemTitle;
    public final TextView itemContent;
    private AboutFragment.AboutItem item;

    public OpenItemAboutOpt2Binding(DataBindingComponent component, View root) {
        super(component, root, R.id.item_title, R.id.item_content);
        itemLayout = root;
        itemTitle = view(0);
        itemContent = view(1);
    }

    public void setItem(AboutFragment.AboutItem item) {
        this.item = item;
        itemTitle.setText(item.getTitle());
        itemContent.setText(item.getContent());
    }

    public AboutFragment.AboutItem getItem() {
        return item;
    }

    public static OpenItemAboutOpt2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.open_item_about_opt2, parent, attach);
    }
}
