package com.mckj.openlib.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.kits.core.common.ConfigState
import com.mckj.openlib.databinding.OpenFragmentAboutBinding

/** The About page: a list of rows (set up by subclasses) and a contact row when the online config names a contact. */
open class AboutFragment : Fragment() {
    private var viewBinding: ViewDataBinding? = null

    fun getBinding(): ViewDataBinding = viewBinding!!

    open fun initObserver() {}

    fun getContactInfo(): String = ConfigState.source.value?.optString("contact").orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        OpenFragmentAboutBinding.inflate(inflater, container, false).also { viewBinding = it }.root

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        @Suppress("DEPRECATION")
        super.onActivityCreated(savedInstanceState)
        initObserver()
    }

    /** A row: its title, its content (the version, the contact...), its kind and what a tap does. */
    class AboutItem(@JvmField val id: Int, val title: String, @JvmField val type: Int, @JvmField val action: Runnable?) {
        var content = ""
    }
}
