/*
 * Supplies RecyclerView adapters with a list that is replaced whole and an inflater for subclasses
 * to build holders. Holders bind an item and its position, one kind over a plain view and one over
 * a layout's data binding.
 */
package com.lib.ui.widget.recycler.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** A list adapter over a submitted list; subclasses make and bind the holders. */
abstract class BaseBindingAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    protected val inflater: LayoutInflater = LayoutInflater.from(context)
    private var items: List<*> = emptyList<Any>()

    /**
     * A position outside the submitted list throws IndexOutOfBoundsException.
     */
    fun getItem(position: Int) = items[position]

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<*>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size
}

/** A holder that binds one item at a position. */
abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(data: Any?, position: Int)
}

/** A holder over a layout's binding. */
abstract class BaseBindingViewHolder(@JvmField protected val binding: ViewDataBinding) : BaseViewHolder(binding.root)
