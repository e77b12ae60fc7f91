/*
 * Shows an about screen by filling the inherited about-page binding with a list of entries:
 * version, user agreement, privacy policy, wallpaper upload and feedback. A contact entry is added
 * only when contact info exists. Each entry carries a Runnable action, and the row view holder
 * runs that action when the row is tapped. The nested adapter and view holder render each entry
 * with one shared row layout.
 */
package com.mc.cpyr.lib_camera.widget;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import app.props.console.DelayedConsoleShower;
import com.base.common.tools.info.AppInfo;
import com.lib.ui.widget.recycler.adapter.BaseBindingAdapter;
import com.lib.ui.widget.recycler.adapter.BaseBindingViewHolder;
import com.lib.ui.widget.recycler.adapter.BaseViewHolder;
import com.mc.cpyr.lib_camera.about.FeedbackAction;
import com.mckj.openlib.databinding.OpenItemAboutOpt2Binding;
import com.mckj.openlib.databinding.OpenFragmentAboutBinding;
import com.mckj.openlib.ui.about.AboutFragment;

import java.util.ArrayList;

import unnamed.AboutActions;

/**
 * Registers this fragment under this ARouter path so it can be opened by path rather than by
 * class.
 */
@Route( path = "/lib_camera/about")
public final class WallpaperAboutFragment extends AboutFragment {


    /**
     * The body is empty and the base implementation is not called, so no observer setup runs from
     * here.
     */
    @Override
    public void initObserver() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The version row uses type 2 and shows "v" plus the version name as content. Its action
        // is a DelayedConsoleShower bound to the hosting activity.
        AboutFragment.AboutItem versionItem = new AboutFragment.AboutItem(0, "当前版本", 2,
                new DelayedConsoleShower(requireActivity()));
        versionItem.setContent('v' + AppInfo.getVersionName());
        // Rows appear in this order. Type 1 marks plain link rows, and the type becomes the
        // RecyclerView view type.
        ArrayList<AboutFragment.AboutItem> items = CollectionsKt.arrayListOf(
                versionItem,
                new AboutFragment.AboutItem(1, "用户协议", 1, AboutActions.USER_AGREEMENT),
                new AboutFragment.AboutItem(2, "隐私政策", 1, AboutActions.PRIVACY_POLICY),
                new AboutFragment.AboutItem(3, "上传壁纸", 1, AboutActions.UPLOAD_WALLPAPER),
                new AboutFragment.AboutItem(4, "意见反馈", 1, new FeedbackAction(this))
        );
        String contact = getContactInfo();
        // 客服联系方式不为空时单独绑定到页面
        if (contact.length() > 0) {
            AboutFragment.AboutItem contactItem = new AboutFragment.AboutItem(4, "联系客服", 2, AboutActions.CONTACT_SERVICE);
            contactItem.setContent(contact);
            ((OpenFragmentAboutBinding) getBinding()).setContact(contactItem);
        }
        Context requireContext1 = requireContext();
        final WallpaperAboutAdapter adapter = new WallpaperAboutAdapter(requireContext1);
        RecyclerView recyclerView = ((OpenFragmentAboutBinding) getBinding()).list;
        Context requireContext = requireContext();
        // Vertical list that is not reversed, so rows show top to bottom in list order.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext, LinearLayoutManager.VERTICAL, false));
        ((OpenFragmentAboutBinding) getBinding()).list.setAdapter(adapter);
        // Submitted after the adapter is attached so the first layout already has the rows.
        adapter.submitList(items);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public static final int DEFAULT_TYPE = 0;


    /**
     * Binds one AboutItem to a row and runs that item's action when the row is tapped.
     */
    public final class AboutViewHolder extends BaseBindingViewHolder implements View.OnClickListener {
        public AboutViewHolder(OpenItemAboutOpt2Binding binding) {
            super(binding);
        }

        @Override
        public void bind(Object _data, int i) {
            AboutFragment.AboutItem data = (AboutFragment.AboutItem) _data;
            ((OpenItemAboutOpt2Binding) binding).itemLayout.setOnClickListener(this);
            ((OpenItemAboutOpt2Binding) binding).setItem(data);
            ((OpenItemAboutOpt2Binding) binding).executePendingBindings();
        }

        /**
         * Reads the item back from the binding, so a click always acts on the item most recently
         * bound to this holder.
         */
        @Override
        public void onClick(View v) {
            AboutFragment.AboutItem data = ((OpenItemAboutOpt2Binding) binding).getItem();
            if (data != null) {
                Runnable listener = data.action;
                // Rows without an action do nothing on click.
                if (listener != null) {
                    listener.run();
                }
            }
        }
    }

    public final class WallpaperAboutAdapter extends BaseBindingAdapter {

        public WallpaperAboutAdapter(@NonNull Context context) {
            super(context);

        }

        /**
         * Returns the item's own type, 2 for the version row and 1 for the others.
         */
        @Override
        public int getItemViewType(int position) {
            AboutFragment.AboutItem data = (AboutFragment.AboutItem) getItem(position);
            return data.type;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BaseViewHolder vh = (BaseBindingViewHolder) holder;
            AboutFragment.AboutItem data = (AboutFragment.AboutItem) getItem(position);
            // Null items leave the holder unbound.
            if (data != null) {
                vh.bind(data, position);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every viewType gets the same row layout; the type only affects how RecyclerView
            // pools holders. The inflater is a field of the base adapter.
            AboutViewHolder aboutViewHolder = new AboutViewHolder(OpenItemAboutOpt2Binding.inflate(inflater, parent, false));
            return aboutViewHolder;
        }
    }
}
