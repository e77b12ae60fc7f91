/*
 * Binds image cards and blank spacer rows for a MultiType RecyclerView. Both binders share the
 * plain Holder, so each card bind looks up its views by id, loads the image, sets the name and
 * sets a fresh click listener.
 */
package app.magic.camera.feature.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.magic.camera.feature.item.MagicCardItem
import cn.zandroidvck.vckctsjoy.R
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder

class Holder(view: View) : RecyclerView.ViewHolder(view)

/** An image card of a tab page: the image from the server and its name; a tap reaches the listener. */
class MagicCardBinder(private val listener: OnCardClickListener) : ItemViewBinder<MagicCardItem, Holder>() {
    interface OnCardClickListener {
        fun onClick(view: View, position: Int, imageText: String?)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.magic_item_card, parent, false))

    override fun onBindViewHolder(holder: Holder, item: MagicCardItem) {
        val image = holder.itemView.findViewById<ImageView>(R.id.magic_card_image)
        // Glide.with(image) ties the request to the view, so a recycled card's earlier load is
        // replaced.
        Glide.with(image).load(item.url).into(image)
        holder.itemView.findViewById<TextView>(R.id.magic_card_name).text = item.name
        // The position is read when the card is tapped, so it matches the current list; it is
        // RecyclerView.NO_POSITION (-1) if the item has already left the adapter.
        holder.itemView.setOnClickListener { listener.onClick(it, holder.bindingAdapterPosition, item.name) }
    }
}

class SpaceItem

/** A blank row of the given height in dp. */
class SpaceBinder(private val fragment: Fragment, private val height: Int) : ItemViewBinder<SpaceItem, Holder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = Holder(View(fragment.requireContext()).apply {
        // Converts the height from dp to pixels, truncated: 20 dp at density 2.75 gives 55 px.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (height * resources.displayMetrics.density).toInt())
    })

    /**
     * Spacer rows carry no data, so binding does nothing.
     */
    override fun onBindViewHolder(holder: Holder, item: SpaceItem) {}
}
