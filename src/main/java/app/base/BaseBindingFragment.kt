/*
 * binding is set only in onCreateView, so reading it before the view exists throws. onViewCreated
 * calls setUpViews before initData, so loading data can rely on the views being ready.
 * getViewModel and onError are left to subclasses; nothing here calls them.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/** Base of the binding pages: inflateBinding gives the view, then setUpViews and initData run. */
abstract class BaseBindingFragment : Fragment() {
    lateinit var binding: ViewDataBinding

    abstract fun getViewModel(): BaseViewModel

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding

    abstract fun setUpViews()

    abstract fun initData()

    abstract fun onError(msg: String)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
        initData()
    }
}
