package com.mc.cpyr.lib_camera.guide

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import cn.zandroidvck.vckctsjoy.R

/** The swipe-up/down hint over the whole window; a touch takes it away. */
class FingerGuideView(context: Context) : FrameLayout(context) {
    var parentGroup: ViewGroup? = null

    init {
        DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(LayoutInflater.from(context), R.layout.view_finger_up_down_component, this, true)
        setBackgroundColor(0x99000000.toInt())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) parentGroup?.removeView(this)
        return true
    }
}
