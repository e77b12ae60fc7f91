package com.mc.cpyr.lib_common.ad

// TEMP until the shared ads stand-in lands
object AdLoader {
    @JvmStatic
    fun loadAdDefault(loader: AdLoader, placement: String, container: android.widget.FrameLayout, owner: androidx.lifecycle.LifecycleOwner, extra: Any?, listener: (Any) -> Unit, mask: Int) {}
}
