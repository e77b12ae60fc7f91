/*
 * Forwards to Glide.with(view), giving the RequestManager for the screen that holds the view.
 */
package shared.image.glide

import android.view.View
import com.bumptech.glide.Glide

/** Glide's app entry, as its generated API names it. */
object GlideApp {
    @JvmStatic
    fun with(view: View) = Glide.with(view)
}
