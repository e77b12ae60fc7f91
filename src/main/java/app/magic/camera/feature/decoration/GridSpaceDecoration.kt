/*
 * Sets equal offsets on all sides of each item.
 */
package app.magic.camera.feature.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Half the given space in dp around each item: the full space between two. */
class GridSpaceDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // 8 dp at density 3 gives 12 px per side, so neighbouring items sit 24 px apart and items
        // at the edges sit 12 px in.
        val half = (space * view.resources.displayMetrics.density / 2).toInt()
        outRect.set(half, half, half, half)
    }
}
