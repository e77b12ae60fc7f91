/*
 * Inflates one layout for every row, leaves filling it to bind, and gives each row a click
 * listener that passes the adapter, the row view and the row's position at the time of the tap.
 */
package com.magic.camera.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A list of one item layout whose item taps reach the listener with their position. */
abstract class ItemClickAdapter(private val layout: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until set; taps do nothing until then.
     */
    private var listener: ((ItemClickAdapter, View, Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (ItemClickAdapter, View, Int) -> Unit) {
        this.listener = listener
    }

    abstract fun bind(view: View, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bind(holder.itemView, position)
        // The position is read when the tap happens, so it stays right after rows move; it is
        // NO_POSITION (-1) while a row is being removed.
        holder.itemView.setOnClickListener { listener?.invoke(this, it, holder.bindingAdapterPosition) }
    }
}
