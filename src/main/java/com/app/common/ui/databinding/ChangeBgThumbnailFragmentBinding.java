/*
 * Binding of change_bg_thumbnail_fragment that exposes its text view and strip list, which
 * LayoutBinding looks up from their ids.
 */
package com.app.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.zandroidvck.vckctsjoy.R;
import cn.zandroidvck.vckctsjoy.databinding.LayoutBinding;

public class ChangeBgThumbnailFragmentBinding extends LayoutBinding {
    public final TextView tvTest;
    public final RecyclerView recycleView;

    public ChangeBgThumbnailFragmentBinding(DataBindingComponent component, View root) {
        // The order of the ids sets the indexes: tv_test is view(0) and recycle_view is view(1).
        super(component, root, R.id.tv_test, R.id.recycle_view);
        tvTest = view(0);
        recycleView = view(1);
    }

    public static ChangeBgThumbnailFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflates through DataBindingUtil, with parent and attach working as in
        // LayoutInflater.inflate.
        return DataBindingUtil.inflate(inflater, R.layout.change_bg_thumbnail_fragment, parent, attach);
    }
}
