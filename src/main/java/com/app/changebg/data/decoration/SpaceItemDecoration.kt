/*
 * Spaces grid items evenly by giving every side of an item half the gap.
 */
package com.app.changebg.data.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** An even gap of space px around each grid item. */
class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Two neighbours add up to the gap: space 12 gives 6 + 6, and an odd 5 gives 2 + 2.
        outRect.set(space / 2, space / 2, space / 2, space / 2)
    }
}
