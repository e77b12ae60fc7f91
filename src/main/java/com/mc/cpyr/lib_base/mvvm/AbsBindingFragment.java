/*
 * Sets up binding pages in a fixed order: onCreateView keeps the binding from createBinding and
 * returns its root, onViewCreated then calls setupContent and setupListeners, and onDestroy calls
 * releaseResources before the superclass. binding() and getBinding() return the same field, which
 * is null before onCreateView.
 */
package com.mc.cpyr.lib_base.mvvm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.base.BaseViewModel;

/** Base of the binding pages: createBinding gives the view, then setupContent and setupListeners run on it. */
public abstract class AbsBindingFragment<B extends ViewDataBinding> extends Fragment {
    private B viewBinding;

    public abstract B createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    public abstract void setupContent();

    public abstract void setupListeners();

    public abstract void releaseResources();

    public abstract BaseViewModel getViewModel();

    public B binding() {
        return viewBinding;
    }

    public B getBinding() {
        return viewBinding;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewBinding = createBinding(inflater, container);
        // createBinding must not return null, or getRoot throws a NullPointerException.
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupContent();
        setupListeners();
    }

    @Override
    public void onDestroy() {
        // onDestroy comes after onDestroyView, so the view may already be gone when
        // releaseResources runs, though the binding field is still set.
        releaseResources();
        super.onDestroy();
    }
}
