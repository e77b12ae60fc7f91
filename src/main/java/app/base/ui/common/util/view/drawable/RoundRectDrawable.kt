/*
 * Fills its bounds with one rounded rectangle in the given colour. The radius starts at 0, so the
 * corners stay square until setCornerRadius is called, and that call also redraws. Alpha and
 * colour filter go to the one Paint. Opacity is always reported as translucent.
 */
package app.base.ui.common.util.view.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/** A rounded rectangle filled with one colour. */
class RoundRectDrawable(@Suppress("UNUSED_PARAMETER") context: Context?, color: Int) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private var radius = 0f

    fun setCornerRadius(radius: Int) {
        this.radius = radius.toFloat()
        invalidateSelf()
    }

    /**
     * A new RectF on each draw copies the current bounds, so a resize shows on the next frame.
     */
    override fun draw(canvas: Canvas) = canvas.drawRoundRect(RectF(bounds), radius, radius, paint)

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
