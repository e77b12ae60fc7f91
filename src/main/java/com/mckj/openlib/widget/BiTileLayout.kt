package com.mckj.openlib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** A figure tile: its value (textView1) over its label (textView2). */
class BiTileLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val textView1 = TextView(context).apply { textSize = 16f; gravity = Gravity.CENTER }
    val textView2 = TextView(context).apply { textSize = 12f; gravity = Gravity.CENTER }

    init {
        orientation = VERTICAL
        addView(textView1)
        addView(textView2)
    }
}
