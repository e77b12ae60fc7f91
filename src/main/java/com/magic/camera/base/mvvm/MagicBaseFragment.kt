/*
 * Gives the camera pages one setup order inside onCreateView: make the binding, keep it in
 * viewBinding, then run initLayout, initData and initListener, and return the binding's root. logx
 * writes a message under the 'magic:cam' log scope.
 */
package com.magic.camera.base.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.base.BaseViewModel
import app.base.common.lib.log.vlog.VLog

/** Base of the camera pages: onCreateView makes the binding, then the layout, data and listeners. */
abstract class MagicBaseFragment<VB : ViewDataBinding> : Fragment() {
    lateinit var viewBinding: VB

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun getBaseViewModel(): BaseViewModel

    abstract fun initLayout()

    abstract fun initData()

    abstract fun initListener()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // viewBinding is set before the three init calls so they can use it; reading it before
        // onCreateView throws UninitializedPropertyAccessException.
        viewBinding = createBinding(inflater, container)
        initLayout()
        initData()
        initListener()
        return viewBinding.root
    }

    fun logx(message: () -> String) = VLog.scoped("magic:cam").log(message())
}
