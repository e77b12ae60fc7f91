/*
 * Shows the effect cards, filling each row's icon, title and description from the item at its
 * position, while taps go through ItemClickAdapter. The list is kept by reference, so outside
 * changes show only after a notify call.
 */
package com.magic.camera.ui.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.zandroidvck.vckctsjoy.R
import com.magic.camera.ui.model.FenriZaItem

class FenriZaAdapter(private val items: MutableList<FenriZaItem>) : ItemClickAdapter(R.layout.magic_item_home_card) {
    override fun getItemCount() = items.size

    override fun bind(view: View, position: Int) {
        view.findViewById<ImageView>(R.id.magic_card_icon).setImageResource(items[position].icon)
        view.findViewById<TextView>(R.id.magic_card_title).text = items[position].title
        view.findViewById<TextView>(R.id.magic_card_desc).text = items[position].desc
    }
}
