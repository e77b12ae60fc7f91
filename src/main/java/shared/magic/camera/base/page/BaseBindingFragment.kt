/*
 * A base fragment that builds its binding and then lets the subclass set up the page. onCreateView
 * inflates the binding, ties it to the view lifecycle, runs initLayout and then initData, and
 * passes the view model's loadError messages to onLoadFailed.
 */
package shared.magic.camera.base.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.base.BaseViewModel

/** Base of the result page: the binding, the layout and data, and the view model's load failures. */
abstract class BaseBindingFragment<VB : ViewDataBinding, VM : BaseViewModel> : Fragment() {
    lateinit var binding: VB

    abstract fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun getViewModel(): VM

    abstract fun initLayout()

    abstract fun initData()

    open fun onLoadFailed(errMsg: String) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(inflater, container)
        // Tied to viewLifecycleOwner, LiveData bound in the layout stops updating once the view is
        // destroyed, even while the fragment stays.
        binding.lifecycleOwner = viewLifecycleOwner
        initLayout()
        initData()
        getViewModel().loadError.observe(viewLifecycleOwner) { onLoadFailed(it) }
        return binding.root
    }
}
