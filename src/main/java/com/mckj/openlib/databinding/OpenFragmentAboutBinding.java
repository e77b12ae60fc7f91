package com.mckj.openlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mckj.openlib.ui.about.AboutFragment;

import cn.zandroidvck.vckctsjoy.R;
import cn.zandroidvck.vckctsjoy.databinding.LayoutBinding;

/** The About page (layout open_fragment_about). */
public class OpenFragmentAboutBinding extends LayoutBinding {
    public final RecyclerView list;
    public final View contactLayout;
    public final TextView contactTitle;
    public final TextView contactContent;

    public OpenFragmentAboutBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.list, R.id.contact_layout, R.id.contact_title, R.id.contact_content);
        list = view(0);
        contactLayout = view(1);
        contactTitle = view(2);
        contactContent = view(3);
    }

    public void setContact(AboutFragment.AboutItem contact) {
        contactLayout.setVisibility(contact == null ? View.GONE : View.VISIBLE);
        if (contact != null) {
            contactTitle.setText(contact.getTitle());
            contactContent.setText(contact.getContent());
            contactLayout.setOnClickListener(v -> contact.action.run());
        }
    }

    public static OpenFragmentAboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.open_fragment_about, parent, attach);
    }
}
