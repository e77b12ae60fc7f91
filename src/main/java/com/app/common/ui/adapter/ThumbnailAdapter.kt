/*
 * Binds each thumbnail to a strip cell, loads its key as an image url, and frames the cell whose
 * position equals selectedPosition.
 */
package com.app.common.ui.adapter

import android.widget.ImageView
import cn.zandroidvck.vckctsjoy.R
import com.app.common.background.model.ThumbnailItem
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The thumbnail strip's adapter: each background's image, the selected one framed. */
class ThumbnailAdapter(items: MutableList<ThumbnailItem>) :
    BaseQuickAdapter<ThumbnailItem, BaseViewHolder>(R.layout.change_bg_item_thumbnail, items) {
    @JvmField
    var selectedPosition = -1

    override fun convert(holder: BaseViewHolder, item: ThumbnailItem) {
        holder.itemView.setBackgroundResource(if (holder.bindingAdapterPosition == selectedPosition) R.color.change_bg_selected else 0)
        val image = holder.getView<ImageView>(R.id.iv_thumb)
        Glide.with(image).load(item.key).into(image)
    }
}
