/*
 * The contracts between the camera screen and a camera engine. The engine reports surface textures
 * through CameraCallback and frames through AnalysisListener, and exposes facing, flash and output
 * size. CameraStateListener declares no methods.
 */
package app.camera.controller

import android.graphics.SurfaceTexture
import androidx.camera.core.ImageProxy

/** A camera engine: binds a preview and an analysis to a lifecycle, switches facing and flash. */
interface CameraController {
    fun setStateListener(listener: CameraStateListener)
    val outputWidth: Int
    val outputHeight: Int
    fun getSensorOrientation(): Int
    fun isFacingFront(): Boolean
    fun setFacingFront(front: Boolean)
    fun setAnalysisListener(listener: AnalysisListener)
    val flashMode: Int
    fun releaseCamera()
    fun bindUseCases()
    fun switchCamera()
    /**
     * The returned state becomes the flash button's selection on the preview screen.
     */
    fun toggleFlash(): Boolean
    fun flashOnce()
}

interface CameraCallback {
    fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture)
}

interface CameraStateListener

/** Receives each analysed frame, on the controller's executor. */
interface AnalysisListener {
    fun onFrame(image: ImageProxy, rotationDegrees: Int)
}
