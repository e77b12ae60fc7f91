package com.mc.cpyr.lib_common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.base.BaseViewModel
import app.common.util.ToastUtils

/** A fragment on a data binding: builds it, then initView, initListeners and loadLotteryData; shows its view model's toasts. */
abstract class BaseBindingFragment : Fragment() {
    private var viewBinding: ViewDataBinding? = null

    val binding: ViewDataBinding
        get() = viewBinding!!

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding

    abstract fun initView()

    abstract fun initListeners()

    abstract fun loadLotteryData()

    abstract fun getBaseViewModel(): BaseViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = createBinding(inflater, container)
        created.lifecycleOwner = viewLifecycleOwner
        viewBinding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        initListeners()
        loadLotteryData()
        getBaseViewModel().toastEvent.observe(viewLifecycleOwner) { ToastUtils.show(requireContext(), it.message) }
    }
}
