package app.ad.render

import android.view.ViewGroup

/** Stand-in for the ad SDK's slot wrapper: the slot is the view group itself. */
object AdContainerFactory {
    @JvmStatic
    fun create(container: ViewGroup) = container
}
