/*
 * The camera controller runs on a single-thread executor. It hands surface textures to the
 * TextureView and analysed frames to onFrame. The capture flag turns the next frame after a
 * shutter tap into a bitmap. Gallery picks and captured frames both end in open, which always runs
 * on the main thread. open publishes the picture on MagicCameraState.resultEvent, then replaces
 * this screen with the result page.
 */
package app.camera.preview

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.util.Base64
import android.view.TextureView
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.ImageProxy
import androidx.core.content.ContextCompat
import app.camera.controller.AnalysisListener
import app.camera.controller.CameraCallback
import app.camera.controller.CameraXController
import app.fenriza.feature.data.config.FenriZaConfig
import cn.zandroidvck.vckctsjoy.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.mc.cpyr.module_magic_camera.view.activity.MagicResultActivity
import java.io.ByteArrayOutputStream
import java.util.concurrent.Executors
import shared.base.kit.common.ext.state.AdState
import shared.magic.camera.data.MagicCameraState

/**
 * The photo of an effect: the camera preview (front or back, with a flash for the back one) with a shutter
 * that takes the next analysed frame, or a picture from the gallery; the picture goes to the result page.
 */
@Route(path = "/photo/preview")
class PhotoPreviewActivity : AppCompatActivity(), CameraCallback, AnalysisListener {
    /**
     * One background thread, so frames arrive in order and never overlap; it is shut down in
     * onDestroy.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private lateinit var controller: CameraXController
    private lateinit var texture: TextureView

    /**
     * Written on the main thread and read and cleared on the executor. Several taps before the
     * next frame still give one picture.
     */
    @Volatile
    private var capture = false

    /**
     * Use cases are bound only once the camera permission is granted; if it is refused, nothing is
     * bound.
     */
    private val permission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { if (it) controller.bindUseCases() }

    /**
     * A cancelled pick, a null stream or an undecodable file reaches open as null and is ignored.
     * The stream is closed after decoding.
     */
    private val gallery = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { open(contentResolver.openInputStream(it)?.use(BitmapFactory::decodeStream)) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.camera_activity_preview)
        texture = findViewById(R.id.camera_preview_texture)
        controller = CameraXController(this, executor)
        controller.setCallback(this)
        controller.setAnalysisListener(this)
        findViewById<View>(R.id.camera_preview_shutter).setOnClickListener {
            controller.flashOnce()
            capture = true
        }
        findViewById<View>(R.id.camera_preview_gallery).setOnClickListener { gallery.launch("image/*") }
        val flash = findViewById<View>(R.id.camera_preview_flash)
        flash.setOnClickListener { flash.isSelected = controller.toggleFlash() }
        findViewById<View>(R.id.camera_preview_switch).setOnClickListener {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) return@setOnClickListener
            controller.switchCamera()
            flash.isSelected = false
        }
        permission.launch(Manifest.permission.CAMERA)
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture) {
        texture.setSurfaceTexture(surfaceTexture)
    }

    override fun onFrame(image: ImageProxy, rotationDegrees: Int) {
        if (!capture) return
        capture = false
        val bitmap = image.toBitmap(rotationDegrees)
        runOnUiThread { open(bitmap) }
    }

    private fun open(bitmap: Bitmap?) {
        // Guards against a second open after finish, such as a gallery result that arrives after a
        // capture.
        if (bitmap == null || isFinishing) return
        val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        MagicCameraState.resultEvent.value =
            AdState(true, FenriZaConfig(bitmap, Base64.encodeToString(jpeg, Base64.NO_WRAP), MagicCameraState.faceType))
        startActivity(Intent(this, MagicResultActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        controller.releaseCamera()
        executor.shutdown()
    }

    /** The YUV_420_888 frame as an upright bitmap. */
    private fun ImageProxy.toBitmap(rotationDegrees: Int): Bitmap {
        val (y, u, v) = planes
        val pixels = IntArray(width * height) {
            val row = it / width
            val col = it % width
            val luma = y.buffer.get(row * y.rowStride + col * y.pixelStride).toInt() and 0xff
            // Chroma is stored at half resolution on both axes, so the pixel at row 5, col 7 reads
            // chroma at (2, 3). Masking turns byte -1 into 255, and subtracting 128 centres chroma
            // on zero.
            val cb = (u.buffer.get(row / 2 * u.rowStride + col / 2 * u.pixelStride).toInt() and 0xff) - 128
            val cr = (v.buffer.get(row / 2 * v.rowStride + col / 2 * v.pixelStride).toInt() and 0xff) - 128
            // For luma 100, cb 0 and cr 100, red is 240, green 28 and blue 100. Results outside
            // 0..255 are clamped, so luma 200 with cr 100 gives red 255.
            Color.rgb(
                (luma + 1.402f * cr).toInt().coerceIn(0, 255),
                (luma - 0.344f * cb - 0.714f * cr).toInt().coerceIn(0, 255),
                (luma + 1.772f * cb).toInt().coerceIn(0, 255)
            )
        }
        val frame = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        // A rotation of 90 or 270 swaps the sides, so a 640x480 frame becomes a 480x640 bitmap.
        return Bitmap.createBitmap(frame, 0, 0, width, height, Matrix().apply { postRotate(rotationDegrees.toFloat()) }, true)
    }
}
