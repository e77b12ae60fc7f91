/*
 * Plain dialog options; margins default to zero, stored in left, top, right, bottom order.
 */
package app.scene.core.feature.dialog

/** The options of the dialog a popup is shown in: gravity, margins, mode, and how it may be dismissed. */
class Builder {
    @JvmField
    var gravity = 0

    @JvmField
    var mode = 0

    @JvmField
    var cancelable = true

    @JvmField
    var dismissOnTouch = true

    @JvmField
    val margins = IntArray(4)

    fun setMargins(left: Int, top: Int, right: Int, bottom: Int) {
        // Copies into the same array, so holders of margins see the new values.
        intArrayOf(left, top, right, bottom).copyInto(margins)
    }
}
