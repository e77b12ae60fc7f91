package app.fenriza.feature.ui.model

import android.graphics.Bitmap

/** A thumbnail of the result strip: the source photo or an effect variant (id sent to the effect server), and its result. */
class FenriZaItem(val thumb: Bitmap, val title: String, val id: Long, var selected: Boolean, var saved: Boolean, var image: FenriZaSourceImage?) {
    /** A picture to show big: ready once it arrived. */
    class FenriZaSourceImage(val ready: Boolean, val bitmap: Bitmap?)
}
