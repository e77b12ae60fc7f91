package com.news.feed.ui.newsfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tz.gg.pipe.view.loadingstate.SwipeRefreshLoadingStateLayout;

import cn.zandroidvck.vckctsjoy.R;
import cn.zandroidvck.vckctsjoy.databinding.LayoutBinding;

public class NfIncNewsFeedListBinding extends LayoutBinding {
    public final SwipeRefreshLoadingStateLayout pullToRefresh;
    public final RecyclerView recyclerView;

    public NfIncNewsFeedListBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.recycler_view);
        pullToRefresh = (SwipeRefreshLoadingStateLayout) root;
        recyclerView = view(0);
    }

    public static NfIncNewsFeedListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.nf__inc_news_feed_list, parent, attach);
    }
}
