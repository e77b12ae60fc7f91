package com.mc.cpyr.lib_common.utils

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

object GoldFlyAnim {
    /** Flies [count] coins like [from] to [to] inside [root], one after another, then calls [onEnd]. */
    fun play(root: ViewGroup, from: View, to: View?, count: Int, onEnd: () -> Unit) {
        if (to == null || count <= 0) {
            onEnd()
            return
        }
        val rootAt = IntArray(2).also { root.getLocationInWindow(it) }
        val toAt = IntArray(2).also { to.getLocationInWindow(it) }
        for (i in 0 until count) {
            val coin = ImageView(root.context)
            coin.setImageDrawable((from as? ImageView)?.drawable)
            root.addView(coin, ViewGroup.LayoutParams(from.width, from.height))
            coin.x = from.x
            coin.y = from.y
            coin.animate().x((toAt[0] - rootAt[0]).toFloat()).y((toAt[1] - rootAt[1]).toFloat())
                .setStartDelay(i * 100L).setDuration(500L)
                .withEndAction {
                    root.removeView(coin)
                    if (i == count - 1) onEnd()
                }
        }
    }
}
