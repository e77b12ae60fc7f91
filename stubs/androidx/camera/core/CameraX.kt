package androidx.camera.core

import android.graphics.SurfaceTexture
import android.util.Size
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import kotlin.concurrent.thread

/**
 * Stand-in for CameraX 1.0.0-alpha (that API is not served): the called members. A bound preview
 * gets a texture; a bound analysis gets a plain YUV frame of its target size, in sensor orientation
 * (turned by 90 degrees), every 100 ms until unbindAll() or the owner's destruction.
 */
object CameraX {
    enum class LensFacing { FRONT, BACK }

    private val bound = mutableListOf<UseCase>()
    private var frames: Thread? = null

    @JvmStatic
    fun getCameraWithLensFacing(facing: LensFacing) = facing.name

    @JvmStatic
    fun unbindAll() {
        synchronized(bound) { bound.clear() }
        frames?.interrupt()
        frames = null
    }

    @JvmStatic
    fun bindToLifecycle(owner: LifecycleOwner, vararg useCases: UseCase) {
        synchronized(bound) { bound += useCases }
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) unbindAll() })
        useCases.filterIsInstance<Preview>().forEach { it.listener?.onUpdated(Preview.PreviewOutput(SurfaceTexture(false), 90)) }
        if (frames == null) frames = thread(isDaemon = true) {
            try {
                while (true) {
                    Thread.sleep(100)
                    synchronized(bound) { bound.filterIsInstance<ImageAnalysis>() }.forEach { it.deliver() }
                }
            } catch (stopped: InterruptedException) {
            }
        }
    }
}

abstract class UseCase

class PreviewConfig(val lensFacing: CameraX.LensFacing?) {
    class Builder {
        private var facing: CameraX.LensFacing? = null
        fun setLensFacing(facing: CameraX.LensFacing) = apply { this.facing = facing }
        /**
         * The resolution is ignored here, unlike CameraX, which uses it to pick the preview size.
         */
        fun setTargetResolution(size: Size) = this
        fun build() = PreviewConfig(facing)
    }
}

class Preview(val config: PreviewConfig) : UseCase() {
    internal var listener: OnPreviewOutputUpdateListener? = null
    var torch = false

    fun setOnPreviewOutputUpdateListener(listener: OnPreviewOutputUpdateListener) {
        this.listener = listener
    }

    fun enableTorch(on: Boolean) {
        // This only records the flag, whereas CameraX switches the torch on.
        torch = on
    }

    interface OnPreviewOutputUpdateListener {
        fun onUpdated(output: PreviewOutput)
    }

    class PreviewOutput(val surfaceTexture: SurfaceTexture, val rotationDegrees: Int)
}

class ImageAnalysisConfig(val size: Size) {
    class Builder {
        private var size = Size(640, 480)
        /**
         * Lens facing and reader mode are ignored here, unlike CameraX, where they choose the
         * camera and how frames are dropped.
         */
        fun setLensFacing(facing: CameraX.LensFacing) = this
        fun setTargetResolution(size: Size) = apply { this.size = size }
        fun setImageReaderMode(mode: ImageAnalysis.ImageReaderMode) = this
        fun build() = ImageAnalysisConfig(size)
    }
}

class ImageAnalysis(config: ImageAnalysisConfig) : UseCase() {
    enum class ImageReaderMode { ACQUIRE_LATEST_IMAGE, ACQUIRE_NEXT_IMAGE }

    interface Analyzer {
        fun analyze(image: ImageProxy, rotationDegrees: Int)
    }

    private val frame = ImageProxy(config.size.height, config.size.width)
    private var executor: Executor? = null
    private var analyzer: Analyzer? = null

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
    }

    internal fun deliver() {
        val analyzer = analyzer ?: return
        executor?.execute { analyzer.analyze(frame, 90) }
    }
}

/** A YUV_420_888 frame of one plain colour. */
class ImageProxy(val width: Int, val height: Int) {
    val planes = arrayOf(
        PlaneProxy(ByteBuffer.wrap(ByteArray(width * height) { 150.toByte() }), width),
        PlaneProxy(ByteBuffer.wrap(ByteArray(width * height / 4) { 110.toByte() }), width / 2),
        PlaneProxy(ByteBuffer.wrap(ByteArray(width * height / 4) { 160.toByte() }), width / 2)
    )

    /**
     * This does nothing, whereas CameraX's close hands the image back to its reader.
     */
    fun close() {}

    class PlaneProxy(val buffer: ByteBuffer, val rowStride: Int) {
        val pixelStride = 1
    }
}
