/*
 * Copies the list under its key from each new thumbnail map into the fragment's items, then
 * redraws the whole strip.
 */
package com.app.common.ui.shared.observer

import androidx.lifecycle.Observer
import com.app.common.background.model.ThumbnailItem
import com.mc.cpyr.molule_change_background.view.fragment.ThumbnailFragment

/** Fills the strip with the thumbnails of its category. */
class ThumbnailObserver<T : Map<String, List<ThumbnailItem>>>(private val fragment: ThumbnailFragment, private val key: String) : Observer<T> {
    override fun onChanged(value: T) {
        fragment.items.clear()
        // A key that the map lacks empties the strip.
        fragment.items.addAll(value[key].orEmpty())
        fragment.adapter.notifyDataSetChanged()
    }
}
