/*
 * Fixes the order in which a page's hooks run, and keeps the binding so subclasses reach it
 * through getBinding.
 */
package app.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.base.BaseViewModel

/** Base of the lazily loaded pages: createBinding gives the view, setUpViews runs on it, onFirstLoad on the first resume. */
abstract class BaseFragment : Fragment() {
    private var viewBinding: ViewDataBinding? = null
    /**
     * Lives on the fragment, not the view, and is never reset, so a view rebuilt from the back
     * stack runs setUpViews again but onFirstLoad only once.
     */
    private var loaded = false

    abstract fun getViewModel(): BaseViewModel

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding

    abstract fun setUpViews()

    abstract fun onFirstLoad()

    /**
     * Throws NullPointerException if called before onCreateView.
     */
    fun getBinding(): ViewDataBinding = viewBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = createBinding(inflater, container)
        return viewBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }

    override fun onResume() {
        super.onResume()
        // Later resumes skip the load.
        if (!loaded) {
            loaded = true
            onFirstLoad()
        }
    }
}
