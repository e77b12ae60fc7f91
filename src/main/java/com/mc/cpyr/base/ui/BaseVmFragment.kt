/*
 * Keeps the binding made by inflateBinding and returns its root as the fragment's view;
 * onViewCreated then runs initView and then onInitData, both empty unless overridden. binding()
 * casts the stored binding to the type the caller asks for without a check, so a wrong type fails
 * only where the result is used.
 */
package com.mc.cpyr.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.base.BaseViewModel

/** A fragment over a data-binding layout: inflateBinding makes the view, then initView and onInitData run. */
abstract class BaseVmFragment : Fragment() {
    private var binding: ViewDataBinding? = null

    abstract val viewModel: BaseViewModel

    abstract fun inflateBinding(inflater: LayoutInflater, root: ViewGroup?): ViewDataBinding

    open fun initView() {}

    open fun onInitData() {}

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDataBinding> binding(): T = binding as T

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateBinding(inflater, container).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        onInitData()
    }
}
