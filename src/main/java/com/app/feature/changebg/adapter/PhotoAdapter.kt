/*
 * Shows photos as grid cells, each loaded by the given loader at one shared size, and passes a
 * tapped cell's photo to itemClickListener. setData swaps the whole list.
 */
package com.app.feature.changebg.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import cn.zandroidvck.vckctsjoy.R
import com.app.feature.changebg.image.ImageSize
import com.app.feature.changebg.model.PhotoItem
import com.app.feature.changebg.ui.gallery.DefaultPhotoLoader

/** The gallery grid: each photo at the given size; a tap goes to itemClickListener. */
class PhotoAdapter(
    private val items: MutableList<PhotoItem>,
    @Suppress("UNUSED_PARAMETER") owner: LifecycleOwner,
    private val size: ImageSize,
    private val loader: DefaultPhotoLoader,
) : RecyclerView.Adapter<PhotoAdapter.Holder>() {
    @JvmField
    var itemClickListener: ((PhotoItem) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_photo)
    }

    fun setData(list: List<PhotoItem>) {
        // Clears and refills the list passed to the constructor, so a caller that holds that list
        // sees it change too.
        items.clear()
        items.addAll(list)
        // The whole grid is redrawn, since no per-item change is worked out.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.change_bg_item_photo, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        loader.load(holder.image, item, size)
        // The listener is read at tap time; while it is null, the tap is ignored.
        holder.itemView.setOnClickListener { itemClickListener?.invoke(item) }
    }
}
