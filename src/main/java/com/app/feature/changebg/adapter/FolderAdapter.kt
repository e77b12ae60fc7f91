/*
 * Lists folders as rows of name and photo count, and forwards the folder of a tapped row to
 * itemListener. The list is fixed when the adapter is made.
 */
package com.app.feature.changebg.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.zandroidvck.vckctsjoy.R
import com.app.feature.changebg.model.PhotoFolder

/** The folder list of the gallery's drop-down: name and count; a tap goes to itemListener. */
class FolderAdapter(private val folders: List<PhotoFolder>) : RecyclerView.Adapter<FolderAdapter.Holder>() {
    interface Listener {
        fun onFolderSelected(folder: PhotoFolder)
    }

    @JvmField
    var itemListener: Listener? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_folder)
    }

    override fun getItemCount() = folders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.change_bg_item_folder, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val folder = folders[position]
        // A folder of 12 photos reads "name (12)".
        holder.name.text = "${folder.name} (${folder.items.size})"
        // The listener is read at tap time, so it can be set after binding; while it is null, taps
        // do nothing.
        holder.itemView.setOnClickListener { itemListener?.onFolderSelected(folder) }
    }
}
