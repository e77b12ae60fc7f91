package com.mc.cpyr.lib_camera.guide

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A hint bubble over a button; a tap takes it away. */
class GuideTipView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    init {
        setOnClickListener { visibility = GONE }
    }

    fun showGuide(text: String) {
        this.text = text
        visibility = VISIBLE
    }
}
