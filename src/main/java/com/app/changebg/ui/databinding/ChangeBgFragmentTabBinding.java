/*
 * Binding of change_bg_fragment_tab that exposes the tab's RecyclerView, which LayoutBinding finds
 * from its one id.
 */
package com.app.changebg.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.zandroidvck.vckctsjoy.R;
import cn.zandroidvck.vckctsjoy.databinding.LayoutBinding;

public class ChangeBgFragmentTabBinding extends LayoutBinding {
    public final RecyclerView recyclerView;

    public ChangeBgFragmentTabBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.recycler_view);
        // view(0) is the first and only id passed to super, recycler_view.
        recyclerView = view(0);
    }

    public static ChangeBgFragmentTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflates through DataBindingUtil, with parent and attach working as in
        // LayoutInflater.inflate.
        return DataBindingUtil.inflate(inflater, R.layout.change_bg_fragment_tab, parent, attach);
    }
}
