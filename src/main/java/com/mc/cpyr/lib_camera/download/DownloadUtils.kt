package com.mc.cpyr.lib_camera.download

import android.os.Handler
import android.os.Looper
import java.io.File
import java.net.URL
import kotlin.concurrent.thread

/** Downloads a file off the main thread; progress (percent) and completion come on the main thread. */
object DownloadUtils {
    private val main = Handler(Looper.getMainLooper())

    fun downloadFile(url: String, path: String, onProgress: ((Int) -> Unit)? = null, onComplete: () -> Unit) {
        thread {
            runCatching { save(url, File(path), onProgress) }.onSuccess { main.post(onComplete) }
        }
    }

    private fun save(url: String, target: File, onProgress: ((Int) -> Unit)?) {
        val connection = URL(url).openConnection()
        val total = connection.contentLength
        target.parentFile?.mkdirs()
        connection.getInputStream().use { input ->
            target.outputStream().use { output ->
                val buffer = ByteArray(8192)
                var done = 0L
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    output.write(buffer, 0, n)
                    done += n
                    if (total > 0 && onProgress != null) main.post { onProgress((done * 100 / total).toInt()) }
                }
            }
        }
    }
}
