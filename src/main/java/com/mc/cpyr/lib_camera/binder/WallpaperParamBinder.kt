/*
 * Binds the preview's full-screen wallpaper pages from wallpaper_item_detail; the holder keeps no
 * fields. Each bind sets a click listener that passes the tapped view and the item's type, as an
 * Int, to the listener given at construction.
 */
package com.mc.cpyr.lib_camera.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.zandroidvck.vckctsjoy.R
import com.drakeet.multitype.ItemViewBinder
import com.mc.cpyr.lib_camera.entity.WallpaperParamEntity

/** A full-screen page of the preview (the picture, or the video's surface); a tap reports the wallpaper's type. */
class WallpaperParamBinder(private val listener: OnItemClickListener) :
    ItemViewBinder<WallpaperParamEntity, RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(view: View, type: Int)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.wallpaper_item_detail, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: WallpaperParamEntity) {
        // The listener is replaced on every bind, so a recycled holder always reports the item it
        // is showing now.
        holder.itemView.setOnClickListener { listener.onItemClick(it, item.type.toInt()) }
    }
}
