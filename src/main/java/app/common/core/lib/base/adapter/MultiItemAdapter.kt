package app.common.core.lib.base.adapter

import com.drakeet.multitype.MultiTypeAdapter

/** A MultiType adapter that appends. */
class MultiItemAdapter : MultiTypeAdapter() {
    fun addItems(list: List<*>) {
        items = items + list.filterNotNull()
    }
}
