/*
 * Binds a marker item that carries no data to an empty View, whose height is heightDp converted to
 * pixels; there is nothing to bind.
 */
package app.camera.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder

/** A blank row of the grid, heightDp high. */
class WallpaperExtraItem

class WallpaperExtraItemBinder(private val fragment: Fragment, private val heightDp: Int) :
    ItemViewBinder<WallpaperExtraItem, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = object : RecyclerView.ViewHolder(
        View(fragment.requireContext()).apply {
            // -1 is MATCH_PARENT for the width. For 30 dp at density 2.75 the height is 82.5,
            // truncated to 82 px.
            layoutParams = ViewGroup.LayoutParams(-1, (heightDp * resources.displayMetrics.density).toInt())
        }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: WallpaperExtraItem) {}
}
