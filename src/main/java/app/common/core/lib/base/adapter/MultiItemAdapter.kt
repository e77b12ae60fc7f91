package app.common.core.lib.base.adapter

import android.annotation.SuppressLint
import com.drakeet.multitype.MultiTypeAdapter

/** A MultiType adapter that appends, or replaces its items. */
class MultiItemAdapter : MultiTypeAdapter() {
    fun addItems(list: List<*>) {
        items = items + list.filterNotNull()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(list: List<Any>) {
        items = list
        notifyDataSetChanged()
    }
}
