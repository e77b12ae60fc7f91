/*
 * Shows a horizontal list of thumbnail items and publishes the key of a tapped item to a view
 * model shared across the activity. setupViews reads the "TEST_FRAGMENT" argument, shows it in a
 * text view, and observes the activity-scoped thumbnail data with a ThumbnailObserver built from
 * this fragment and that key. The adapter is given the fragment's items list, and the click
 * handler reads keys from that same list by position. setupViews reads getBinding(), so it must
 * run after inflateBinding has produced the binding.
 */
package com.mc.cpyr.molule_change_background.view.fragment;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import com.app.common.background.model.ThumbnailItem;
import com.app.common.background.viewmodel.ThumbnailViewModel;
import com.app.common.background.viewmodel.TabViewModel;
import com.app.common.base.mvvm.BaseFragment;
import app.base.BaseViewModel;
import com.app.common.ui.adapter.ThumbnailAdapter;
import com.app.common.ui.databinding.ChangeBgThumbnailFragmentBinding;
import com.app.common.ui.shared.observer.ThumbnailObserver;
import com.app.common.ui.shared.viewmodel.SelectionViewModel;
import app.base.common.lib.log.vlog.VLog;

/**
 * @描述 缩略图片视图
 */
@Route(path = "/change/background/thumbnail")
public final class ThumbnailFragment extends BaseFragment {
    /**
     * Each view model is resolved on the first getValue call rather than in the constructor,
     * because requireActivity throws until the fragment is attached.
     */
    public final Lazy thumbnailViewModel;
    public final Lazy sharedViewModel;
    public final Lazy tabViewModel;
    public ThumbnailAdapter adapter;
    public List<ThumbnailItem> items;
    public int selectedPosition;

    public ThumbnailFragment() {
        this.thumbnailViewModel = kotlin.LazyKt.lazy(new Function0<ThumbnailViewModel>() {
            @Override
            public ThumbnailViewModel invoke() {
                // The activity is the owner, so every fragment of the same activity that asks for
                // this class gets the same instance.
                return (ThumbnailViewModel) new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(ThumbnailViewModel.class);
            }
        });
        this.sharedViewModel = kotlin.LazyKt.lazy(new Function0<SelectionViewModel>() {
            @Override
            public SelectionViewModel invoke() {
                return (SelectionViewModel)
                        new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(SelectionViewModel.class);
            }
        });
        this.tabViewModel = kotlin.LazyKt.lazy(new Function0<TabViewModel>() {
            @Override
            public TabViewModel invoke(){
                // The fragment itself is the owner here, so this instance lives and dies with this
                // fragment rather than the activity.
                ViewModel viewModel = new ViewModelProvider(ThumbnailFragment.this, new ViewModelProvider.NewInstanceFactory()).get(TabViewModel.class);
                Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(\n     …TabViewModel::class.java)");
                return (TabViewModel)viewModel;
            }
        });
        this.items = new ArrayList<>();
        // A value of -1 means nothing is selected, so the first tap at any position, including 0,
        // passes the inequality check in the click handler.
        this.selectedPosition = -1;
    }


    @Override
    public void setupViews() {
        final Bundle arguments = this.getArguments();
        // The key is null when there are no arguments or the entry is absent; the checkNotNull
        // below then throws a NullPointerException after the text view has already been set.
        final String key = (arguments != null) ? arguments.getString("TEST_FRAGMENT") : null;
        final TextView tvTest = ((ChangeBgThumbnailFragmentBinding) this.getBinding()).tvTest;
        Intrinsics.checkNotNullExpressionValue(tvTest, "binding.tvTest");
        tvTest.setText(key);
        Intrinsics.checkNotNull(key);
        VLog.scoped("magic:cam").info("没有请求网络init" + "ThumbnailImageData: key = " + key);
        ((ThumbnailViewModel) this.thumbnailViewModel.getValue()).thumbnailData.observe(this, new ThumbnailObserver<>(this, key));
        this.adapter = new ThumbnailAdapter(this.items);
        final RecyclerView recycleView = ((ChangeBgThumbnailFragmentBinding) this.getBinding()).recycleView;
        Intrinsics.checkNotNullExpressionValue(recycleView, "binding.recycleView");
        final ThumbnailAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        recycleView.setAdapter(adapter);
        final RecyclerView recycleView2 = ((ChangeBgThumbnailFragmentBinding) this.getBinding()).recycleView;
        Intrinsics.checkNotNullExpressionValue(recycleView2, "binding.recycleView");
        // Orientation 0 is LinearLayoutManager.HORIZONTAL and the layout is not reversed, so items
        // run left to right.
        recycleView2.setLayoutManager(new LinearLayoutManager(this.requireContext(), 0, false));

        final ThumbnailAdapter adapter2 = this.adapter;
        if (adapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        adapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(final BaseQuickAdapter<?, ?> adapter, final View view, final int n) {
                Intrinsics.checkNotNullParameter(adapter, "adapter");
                Intrinsics.checkNotNullParameter(view, "view");
                VLog.scoped("magic:cam").info("当前点击的是 " + n);
                // A tap on the row that is already selected does nothing. For example, with
                // position 2 selected, tapping 2 is skipped, while tapping 4 sets both the
                // adapter's and the fragment's position to 4, rebinds the list, and posts the key
                // of items[4].
                if (selectedPosition != n) {
                    ((ThumbnailAdapter)adapter).selectedPosition = n;
                    selectedPosition = n;
                    // A full rebind lets both the previously selected row and the new one redraw
                    // with the updated adapter position.
                    adapter.notifyDataSetChanged();
                    ((SelectionViewModel) sharedViewModel.getValue()).selectedKey.setValue(items.get(n).getKey());
                }
            }
        });
    }

    @Override
    public BaseViewModel getViewModel() {
        // The base class receives the fragment-scoped tab view model, not the activity-scoped
        // ones.
        return (TabViewModel) this.tabViewModel.getValue();
    }

    @Override
    public ViewDataBinding inflateBinding(final LayoutInflater inflater, final ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        ViewDataBinding binding =ChangeBgThumbnailFragmentBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding,"ChangeBgThumbnailFragmen…flater, container, false)");
        return binding;

    }

    /**
     * This hook has no work, since all setup happens in setupViews.
     */
    @Override
    public void onReady() {
    }

    @Override
    public void onDestroyView() {
        // This override only delegates to the base class and clears none of the adapter or items
        // state.
        super.onDestroyView();
    }
}
