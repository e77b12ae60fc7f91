/*
 * Drives a CameraX camera by building a preview and an image-analysis use case for the chosen
 * lens, binding both to a lifecycle owner and unbinding them again. bindUseCases must run before
 * switchCamera or flashOnce, because mPreview and mPreviewAnalyzer are lateinit and only set
 * there. The preview listener passes the first surface texture to the callback and records its
 * rotation, which decides whether outputWidth and outputHeight swap the requested size. Analysis
 * frames reach the analysis listener on the given executor. Flash mode is 0 or 1 and only has an
 * effect on the back lens, through a short torch pulse.
 */
package app.camera.controller

import android.annotation.SuppressLint
import android.graphics.SurfaceTexture
import android.util.Size
import androidx.camera.core.CameraX
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageAnalysisConfig
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.PreviewConfig
import androidx.lifecycle.LifecycleOwner
import app.base.common.lib.log.vlog.VLog
import app.common.util.ToastUtils
import java.util.concurrent.Executor
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * CameraX based controller: binds a preview and an image analysis use case to the
 * lifecycle owner and keeps track of facing, flash mode and output orientation.
 *
 * The surface texture of the preview is handed to the {@link CameraCallback}.
 */
class CameraXController(lifecycleOwner: LifecycleOwner, private val executor: Executor) : CameraController {

    companion object {
        private const val TAG = "magic:cam"
    }

    private var callback: CameraCallback? = null
    private lateinit var mPreview: Preview
    private lateinit var mPreviewAnalyzer: ImageAnalysis
    private var sensorOrientation = 0
    private var mFacingFront = false
    private lateinit var mLifecycleOwner: LifecycleOwner
    private var surfaceTexture: SurfaceTexture? = null
    /**
     * Requested target size for both use cases, given as width 720 by height 1280; the output
     * getters swap it when the rotation is 90 or 270.
     */
    private var mPreviewWidth: Int = 720
    private var mPreviewHeight: Int = 1280
    private var mFlashMode: Int = 0
    private var analysisListener: AnalysisListener? = null
    /**
     * Flash mode 1 means on, and 0 means off.
     */
    private val flashModeOn = 1
    private var stateListener: CameraStateListener? = null
    private val defaultWidth = 720
    private val defaultHeight = 1280

    init {
        VLog.scoped(TAG).d("CameraXController: created!")
        mLifecycleOwner = lifecycleOwner
        mFacingFront = true
        // Rotation is assumed to be 90 until the preview reports its own, so outputWidth starts at
        // 1280 and outputHeight at 720.
        sensorOrientation = 90
    }

    fun setCallback(cb: CameraCallback) {
        callback = cb
    }

    override fun setStateListener(listener: CameraStateListener) {
        stateListener = listener
    }

    override val outputWidth: Int
        get() = if (sensorOrientation == 90 || sensorOrientation == 270) {
            mPreviewHeight
        } else mPreviewWidth

    override val outputHeight: Int
        get() = if (sensorOrientation == 90 || sensorOrientation == 270) {
            mPreviewWidth
        } else mPreviewHeight

    override fun getSensorOrientation(): Int {
        return sensorOrientation
    }

    override fun isFacingFront(): Boolean {
        return mFacingFront
    }

    override fun setFacingFront(front: Boolean) {
        mFacingFront = front
    }

    override fun setAnalysisListener(listener: AnalysisListener) {
        analysisListener = listener
    }

    override val flashMode: Int
        get() = mFlashMode

    @SuppressLint("RestrictedApi")
    override fun releaseCamera() {
        val facing =
            if (mFacingFront) CameraX.LensFacing.FRONT else CameraX.LensFacing.BACK
        CameraX.getCameraWithLensFacing(facing)
        CameraX.unbindAll()

        // Clearing the texture lets the first preview update after the next bind reach the
        // callback again.
        surfaceTexture?.release()
        surfaceTexture = null
    }

    override fun bindUseCases() {
        CameraX.unbindAll()
        val cameraFront = CameraX.LensFacing.FRONT
        val cameraBack = CameraX.LensFacing.BACK
        // Every bind resets flash to off, so switching camera also clears flash mode.
        mFlashMode = 0

        val previewConfigBuilder = PreviewConfig.Builder().apply {
            setLensFacing(if (mFacingFront) cameraFront else cameraBack)
            setTargetResolution(Size(mPreviewWidth, mPreviewHeight))
        }

        mPreview = Preview(previewConfigBuilder.build())

        mPreview.setOnPreviewOutputUpdateListener(object : Preview.OnPreviewOutputUpdateListener {
            override fun onUpdated(output: Preview.PreviewOutput) {
                // Only the first output is passed on; later updates are ignored until
                // releaseCamera clears surfaceTexture.
                if (surfaceTexture != null)
                    return

                VLog.scoped(TAG).d("preview config callback")

                callback?.onSurfaceTextureAvailable(output.surfaceTexture)

                surfaceTexture = output.surfaceTexture

                // The output size getters depend on this rotation
                sensorOrientation = output.rotationDegrees
            }
        })

        val analysisConfig = ImageAnalysisConfig.Builder().apply {
            setLensFacing(if (mFacingFront) cameraFront else cameraBack)
            setTargetResolution(Size(mPreviewWidth, mPreviewHeight))
            // ACQUIRE_LATEST_IMAGE keeps only the newest frame, so older frames are dropped while
            // the analyzer is busy.
            setImageReaderMode(ImageAnalysis.ImageReaderMode.ACQUIRE_LATEST_IMAGE)
        }.build()

        mPreviewAnalyzer = ImageAnalysis(analysisConfig)
        mPreviewAnalyzer.setAnalyzer(executor, object : ImageAnalysis.Analyzer {
            override fun analyze(image: ImageProxy, rotationDegrees: Int) {
                analysisListener?.onFrame(image, rotationDegrees)
            }
        })

        // Bind preview and analysis together to the lifecycle owner
        CameraX.bindToLifecycle(mLifecycleOwner, mPreview, mPreviewAnalyzer)

        mPreview.enableTorch(false)
    }

    override fun switchCamera() {
        // Throws if bindUseCases has not yet run, because mPreview is lateinit.
        mPreview.enableTorch(false)

        releaseCamera()

        // The lens flips between unbinding and rebinding, so bindUseCases builds both use cases
        // for the new facing.
        mFacingFront = !mFacingFront

        bindUseCases()
    }

    override fun toggleFlash(): Boolean {
        // On the front lens the mode stays unchanged and the result is false.
        if (mFacingFront) {
            ToastUtils.show("前置摄像头没有闪光灯模式")
            return false
        }
        var result = false
        // Returns true only when switching from 0 to 1; going from 1 back to 0 returns false.
        when (mFlashMode) {
            0 -> {
                result = true
                mFlashMode = flashModeOn
            }

            flashModeOn -> {
                mFlashMode = 0
            }
        }

        return result
    }

    override fun flashOnce() {
        VLog.scoped(TAG).d("mFacingFront = $mFacingFront, " +
                "mFlashMode = $mFlashMode")
        if (mFacingFront)
            return

        if (mFlashMode == flashModeOn) {
            mPreview.enableTorch(true)

            // Turn the torch off again after a short flash
            MainScope().launch {

                delay(500)

                mPreview.enableTorch(false)
            }
        }
    }
}
