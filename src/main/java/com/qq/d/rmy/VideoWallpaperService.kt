package com.qq.d.rmy

import android.media.MediaPlayer
import android.os.Environment
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import java.io.File

/** The live wallpaper: plays the downloaded video wallpaper (Pictures/wallpaper.mp4 of the app's files), looping and muted. */
class VideoWallpaperService : WallpaperService() {
    override fun onCreateEngine(): Engine = VideoEngine()

    inner class VideoEngine : Engine() {
        private var player: MediaPlayer? = null

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            player = MediaPlayer().apply {
                setSurface(holder.surface)
                setDataSource(File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "wallpaper.mp4").path)
                isLooping = true
                setVolume(0f, 0f)
                prepare()
                start()
            }
            callback?.invoke()
        }

        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) player?.start() else player?.pause()
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            player?.release()
            player = null
            super.onSurfaceDestroyed(holder)
        }
    }

    companion object {
        var callback: (() -> Unit)? = null
    }
}
