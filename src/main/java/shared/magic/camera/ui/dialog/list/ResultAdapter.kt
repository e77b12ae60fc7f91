/*
 * Binds a list of FenriZaItem to rows of the magic_item_result layout. bind fills one row from the
 * item at its position. setNewData swaps the whole list and redraws every row, so callers pass a
 * complete new list instead of editing the old one.
 */
package shared.magic.camera.ui.dialog.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.fenriza.feature.ui.model.FenriZaItem
import cn.zandroidvck.vckctsjoy.R
import com.magic.camera.ui.home.adapter.ItemClickAdapter

/** The result strip: each thumbnail with its title, the selected one highlighted. */
class ResultAdapter(private var items: List<FenriZaItem>) : ItemClickAdapter(R.layout.magic_item_result) {
    /**
     * This keeps the new list reference as it is. notifyDataSetChanged then rebinds every visible
     * row, because no per-item difference is computed.
     */
    fun setNewData(items: List<FenriZaItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun bind(view: View, position: Int) {
        view.findViewById<ImageView>(R.id.magic_result_thumb).setImageBitmap(items[position].thumb)
        view.findViewById<TextView>(R.id.magic_result_title).text = items[position].title
        // This is set on every bind, so a recycled row loses an old highlight when its new item is
        // not selected.
        view.isSelected = items[position].selected
    }
}
