/*
 * Base fragment whose view comes from inflateBinding. The binding is stored before its root is
 * returned, so setupViews and then onReady, called in that order once the view exists, can read
 * it.
 */
package com.app.common.base.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.base.BaseViewModel

/** A fragment over a data-binding layout: inflateBinding makes the view, then setupViews and onReady run. */
abstract class BaseFragment : Fragment() {
    lateinit var binding: ViewDataBinding

    abstract fun getViewModel(): BaseViewModel

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding

    abstract fun setupViews()

    abstract fun onReady()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
        // Runs after setupViews, so it sees views that are already wired.
        onReady()
    }
}
