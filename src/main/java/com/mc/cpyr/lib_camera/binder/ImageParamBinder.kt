/*
 * Shows a template page of the preview: the holder inflates change_bg_item_model_page and keeps
 * its iv_model view, and each bind has Glide load the item's url into that view.
 */
package com.mc.cpyr.lib_camera.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.zandroidvck.vckctsjoy.R
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import com.mc.cpyr.lib_camera.entity.ImageParamEntity

/** A template page of the preview: its image. */
class ImageParamBinder : ItemViewBinder<ImageParamEntity, ImageParamBinder.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_model)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.change_bg_item_model_page, parent, false))

    override fun onBindViewHolder(holder: Holder, item: ImageParamEntity) {
        // Glide.with ties the request to the lifecycle of the view's host, and a new load into the
        // same view cancels the earlier one, so a recycled holder does not end up with the old
        // image.
        Glide.with(holder.image).load(item.url).into(holder.image)
    }
}
