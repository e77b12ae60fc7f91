package app.recycler.adapter.base.listener.item

import android.view.View

/** A click on a list item. */
fun interface AdapterClickListener {
    fun onItemClick(view: View, position: Int)
}
