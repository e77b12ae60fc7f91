/*
 * Runs its hooks in a fixed order. Inside onCreateView the binding is stored, then initData,
 * onReset and onPreload run. In onViewCreated, setupViews runs, then onPlayAnimation. Every hook
 * defaults to doing nothing, so subclasses override only what they need.
 */
package app.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/**
 * Base of the popup pages: the binding comes from whichever of inflateBinding, createBinding or
 * onCreateView(inflater, container) the page overrides, then its init hooks run; its view hooks run
 * once the view is created.
 */
abstract class BaseBindingFragment : Fragment() {
    /**
     * Set on each onCreateView, so a recreated view replaces the old binding; reading it before
     * the first view throws.
     */
    lateinit var binding: ViewDataBinding
        private set

    val coroutineScope: CoroutineScope get() = lifecycleScope

    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding = createBinding(inflater, container)

    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding = onCreateView(inflater, container)

    /**
     * A subclass must override one of the three binding methods; otherwise view creation ends here
     * with IllegalStateException.
     */
    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding =
        throw IllegalStateException("${javaClass.name} makes no binding")

    open fun initData() {}

    open fun onReset() {}

    open fun onPreload() {}

    open fun setupViews() {}

    open fun onPlayAnimation() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(inflater, container)
        initData()
        onReset()
        onPreload()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        onPlayAnimation()
    }
}
