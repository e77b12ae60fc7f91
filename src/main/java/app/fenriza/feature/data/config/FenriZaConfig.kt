/*
 * Carries one effect request's input: the picture as a Bitmap and as Base64 text, plus the chosen
 * face effect.
 */
package app.fenriza.feature.data.config

import android.graphics.Bitmap
import shared.magic.camera.data.FaceType

/** The picture of an effect request: the bitmap, the same as Base64 (img) for the server, and the effect. */
class FenriZaConfig(@JvmField val image: Bitmap?, val img: String?, @JvmField val type: FaceType) {
    val bitmap get() = image
}
