/*
 * Inflates one grid card per WallpaperParamEntity and loads its url into the image with Glide.
 * Taps on the card go to the listener with the holder's position and the entity's title.
 */
package app.camera.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.zandroidvck.vckctsjoy.R
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import com.mc.cpyr.lib_camera.entity.WallpaperParamEntity

/** A wallpaper card of the grid; a tap reports its place in the list and its title. */
class WallpaperItemBinder(private val listener: OnItemClickListener) :
    ItemViewBinder<WallpaperParamEntity, WallpaperItemBinder.Holder>() {

    interface OnItemClickListener {
        fun onItemClick(view: View, index: Int, imageText: String?)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val card: View = view.findViewById(R.id.item_card_view)
        val image: ImageView = view.findViewById(R.id.wallpaper_item_img)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.wallpaper_item_grid, parent, false))

    override fun onBindViewHolder(holder: Holder, item: WallpaperParamEntity) {
        Glide.with(holder.image).load(item.url).into(holder.image)
        // The position is read at tap time, not at bind time, so it follows later moves. It is
        // NO_POSITION (-1) if the item was removed while the view still takes taps.
        holder.card.setOnClickListener { listener.onItemClick(it, holder.adapterPosition, item.title) }
    }
}
