/*
 * Sets a drawable resource on an ImageView. @JvmStatic lets Java callers use
 * ImageLoader.loadResource without INSTANCE.
 */
package support.image.loader.util

import android.widget.ImageView

object ImageLoader {
    @JvmStatic
    fun loadResource(view: ImageView, resId: Int) = view.setImageResource(resId)
}
