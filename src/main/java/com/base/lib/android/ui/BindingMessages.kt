/*
 * Base fragment that keeps the binding from createBinding and shows its root; subclasses can
 * override the empty onShown and onHidden hooks.
 */
package com.base.lib.android.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/** A fragment whose view is the root of the binding it creates; onShown/onHidden are its tab-visibility hooks. */
abstract class BindingMessages : Fragment() {
    lateinit var binding: ViewDataBinding
        /**
         * Set only in onCreateView; reading it before then throws.
         */
        private set

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createBinding(inflater, container).also { binding = it }.root

    open fun onShown() {}

    open fun onHidden() {}
}
