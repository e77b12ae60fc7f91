package com.mc.cpyr.molule_change_background.sticker

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/** The picked photo over the background; it follows a drag until it is locked. */
class StickerView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    @JvmField
    var locked = false
    private var lastX = 0f
    private var lastY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (locked) return false
        if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            translationX += event.rawX - lastX
            translationY += event.rawY - lastY
        }
        lastX = event.rawX
        lastY = event.rawY
        return true
    }
}
