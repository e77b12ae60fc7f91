/*
 * Replaces the adapter's items wholesale and redraws every row, with no diffing.
 */
package app.common.core.lib.base.adapter

import android.annotation.SuppressLint
import com.drakeet.multitype.MultiTypeAdapter

/** A MultiType adapter that replaces its items. */
class MultiItemAdapter : MultiTypeAdapter() {
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(list: List<Any>) {
        // Each item's class must be registered with the adapter first.
        items = list
        notifyDataSetChanged()
    }
}
