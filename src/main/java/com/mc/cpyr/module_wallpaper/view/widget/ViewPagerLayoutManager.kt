package com.mc.cpyr.module_wallpaper.view.widget

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that pages one full-size item at a time and tells its listener about the pages: the first one laid out,
 * each one it settles on afterwards (after a swipe or a jump), each one that leaves the screen.
 */
class ViewPagerLayoutManager(context: Context?) : LinearLayoutManager(context) {
    var onViewPagerListener: OnViewPagerListener? = null
    private val snapHelper = PagerSnapHelper()
    private var drift = 0
    private var initDone = false
    private var selected = RecyclerView.NO_POSITION

    private val attachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            if (initDone) return
            initDone = true
            onViewPagerListener?.onInitComplete()
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            onViewPagerListener?.onPageRelease(drift >= 0, getPosition(view))
        }
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        snapHelper.attachToRecyclerView(view)
        view.addOnChildAttachStateChangeListener(attachListener)
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        if (selected == RecyclerView.NO_POSITION) selected = findFirstVisibleItemPosition() else settle()
    }

    override fun onScrollStateChanged(state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) settle()
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        drift = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    private fun settle() {
        val page = snapHelper.findSnapView(this) ?: return
        val position = getPosition(page)
        if (position == selected) return
        selected = position
        onViewPagerListener?.onPageSelected(position, position == itemCount - 1)
    }
}
