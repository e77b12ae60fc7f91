package com.tz.gg.pipe.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A spacer as tall as the status bar, for pages drawn behind it. */
class AutoInsetView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), if (id > 0) resources.getDimensionPixelSize(id) else 0)
    }
}
