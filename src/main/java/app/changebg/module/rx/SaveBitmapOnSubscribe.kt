/*
 * An RxJava source for a one-shot write, run on whatever thread subscribes.
 */
package app.changebg.module.rx

import android.graphics.Bitmap
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import java.io.FileOutputStream

/** Writes the bitmap as a JPEG to path, then emits the path. */
class SaveBitmapOnSubscribe<T>(private val path: String, private val bitmap: Bitmap) : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        // use closes the stream before onNext, so the file is complete when the path arrives.
        FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        emitter.onNext(path)
        emitter.onComplete()
    }
}
