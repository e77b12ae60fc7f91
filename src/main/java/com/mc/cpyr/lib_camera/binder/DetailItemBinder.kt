/*
 * Gives DetailItem pages an empty FrameLayout that fills its parent (-1 is MATCH_PARENT), made
 * with the fragment's context, and binding does nothing. requireContext throws if the fragment is
 * not attached when a holder is made.
 */
package com.mc.cpyr.lib_camera.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder

/** A page of the preview that is no wallpaper. */
class DetailItem

class DetailItemBinder(private val fragment: Fragment) : ItemViewBinder<DetailItem, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = object : RecyclerView.ViewHolder(
        FrameLayout(fragment.requireContext()).apply { layoutParams = ViewGroup.LayoutParams(-1, -1) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: DetailItem) {}
}
