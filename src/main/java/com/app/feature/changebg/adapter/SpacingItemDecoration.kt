/*
 * Spreads a gap of spacing px across the grid's columns so that every cell keeps the same width.
 */
package com.app.feature.changebg.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Even gaps of spacing px between the cells of a grid, and at its edges when includeEdge. */
class SpacingItemDecoration(private val spacing: Int, private val includeEdge: Boolean) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Needs a GridLayoutManager; any other layout manager makes this cast fail.
        val spans = (parent.layoutManager as GridLayoutManager).spanCount
        val position = parent.getChildAdapterPosition(view)
        val column = position % spans
        if (includeEdge) {
            // With spacing 12 and 3 columns, the lefts are 12, 8, 4 and the rights are 4, 8, 12,
            // so each gap between cells is 12, the same as the edges.
            outRect.set(spacing - column * spacing / spans, if (position < spans) spacing else 0, (column + 1) * spacing / spans, spacing)
        } else {
            outRect.set(column * spacing / spans, if (position >= spans) spacing else 0, spacing - (column + 1) * spacing / spans, 0)
        }
    }
}
