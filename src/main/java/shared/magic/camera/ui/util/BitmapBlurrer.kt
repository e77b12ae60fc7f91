/*
 * Blurs by shrinking and re-enlarging with filtering. For example, a 400x300 bitmap with radius 4
 * becomes 100x75, then returns to 400x300 smoothed.
 */
package shared.magic.camera.ui.util

import android.graphics.Bitmap

/** Blurs a bitmap by scaling it down by the radius and back up, filtered. */
class BitmapBlurrer(private val bitmap: Bitmap) {
    fun blur(radius: Int): Bitmap {
        // maxOf(1, …) keeps each side at least one pixel when radius exceeds it. A radius of 0
        // throws ArithmeticException on the integer division.
        val small = Bitmap.createScaledBitmap(bitmap, maxOf(1, bitmap.width / radius), maxOf(1, bitmap.height / radius), true)
        return Bitmap.createScaledBitmap(small, bitmap.width, bitmap.height, true)
    }
}
