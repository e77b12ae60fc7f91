/*
 * Binds each background template of a category to a grid cell: the name goes into the text and
 * Glide loads the url into the cell's image.
 */
package com.app.changebg.data.adapter

import android.widget.ImageView
import cn.zandroidvck.vckctsjoy.R
import com.app.changebg.data.bean.BgImageBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The category grid: each template's image and name. */
class BgImageAdapter(items: MutableList<BgImageBean>) : BaseQuickAdapter<BgImageBean, BaseViewHolder>(R.layout.change_bg_item_image, items) {
    override fun convert(holder: BaseViewHolder, item: BgImageBean) {
        holder.getView<android.widget.TextView>(R.id.tv_name).text = item.name
        val image = holder.getView<ImageView>(R.id.iv_image)
        // Glide.with(image) ties the request to the view, so a recycled cell's old load is
        // replaced by the new one.
        Glide.with(image).load(item.url).into(image)
    }
}
