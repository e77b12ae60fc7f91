/*
 * Base for the camera tab fragments. onCreateView builds the binding and then runs initView, and
 * the first onResume of each fragment instance runs lazyLoad.
 */
package app.magic.camera.base.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.base.BaseViewModel

/** Base of the tab pages: the binding and the view in onCreateView, lazyLoad when first resumed. */
abstract class BaseBindingFragment : Fragment() {
    lateinit var binding: ViewDataBinding
    private var loaded = false

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding

    abstract fun provideViewModel(): BaseViewModel

    abstract fun initView()

    abstract fun lazyLoad()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Set before initView, so subclasses can already use binding there.
        binding = createBinding(inflater, container)
        initView()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // loaded belongs to the fragment, not its view, so lazyLoad runs once even when the view
        // is destroyed and rebuilt.
        if (!loaded) {
            loaded = true
            lazyLoad()
        }
    }
}
