/*
 * Decodes a resource into a bitmap.
 */
package app.common.util.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.fenriza.result.MagicResultItems

/**
 * decodeResource gives null when it can't decode, e.g. a vector; checkNotNull then throws
 * IllegalStateException with message.
 */
object BindingMessages {
    /** The drawable's bitmap; message is the null check's. */
    @JvmStatic
    fun decodeBitmap(resId: Int, message: String): Bitmap =
        BitmapFactory.decodeResource(MagicResultItems.getAppResources(), resId).also { checkNotNull(it) { message } }
}
