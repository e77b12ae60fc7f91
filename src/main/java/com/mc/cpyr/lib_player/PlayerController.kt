package com.mc.cpyr.lib_player

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.VideoView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Plays one video at a time into a page's container, looping (one that can't play leaves the page as it is); stops with its owner. */
class PlayerController(private val context: Context, owner: LifecycleOwner) {
    private var videoView: VideoView? = null

    init {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) stop()
        })
    }

    fun startPlay(container: FrameLayout, url: String, onStarted: () -> Unit) {
        stop()
        videoView = VideoView(context).apply {
            container.addView(this, FrameLayout.LayoutParams(-1, -1))
            setOnPreparedListener {
                it.isLooping = true
                start()
                onStarted()
            }
            setOnErrorListener { _, _, _ -> true }
            setVideoURI(Uri.parse(url))
        }
    }

    fun pause() {
        videoView?.pause()
    }

    fun stop() {
        val view = videoView ?: return
        view.stopPlayback()
        (view.parent as? ViewGroup)?.removeView(view)
        videoView = null
    }
}
