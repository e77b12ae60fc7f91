package com.frame.core.lib.common.adapter

import android.annotation.SuppressLint
import com.drakeet.multitype.MultiTypeAdapter

/** A list adapter with a binder per item class. */
open class MultiAdapter : MultiTypeAdapter() {
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(list: List<Any>) {
        items = list
        notifyDataSetChanged()
    }
}
