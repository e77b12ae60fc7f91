/*
 * Base for pager pages built on a binding: onCreateView keeps the binding from createBinding and
 * returns its root, onViewCreated hands over to initView, the first onResume of the instance calls
 * onLazyLoad, and every onPause calls onPageHidden.
 */
package com.app.changebg.base.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.base.BaseViewModel

/** A pager page over a data-binding layout: initView once the view exists, onLazyLoad when first shown, onPageHidden when left. */
abstract class BaseVmFragment : Fragment() {
    lateinit var mBinding: ViewDataBinding
    /**
     * This flag lives with the instance, not the view, so a page whose view is rebuilt does not
     * load again.
     */
    private var loaded = false

    abstract fun getViewModelBase(): BaseViewModel

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding

    open fun initView(savedInstanceState: Bundle?) {}

    open fun onLazyLoad() {}

    open fun onPageHidden() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = createBinding(inflater, container)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = initView(savedInstanceState)

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            onLazyLoad()
        }
    }

    override fun onPause() {
        super.onPause()
        onPageHidden()
    }
}
