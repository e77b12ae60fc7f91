/*
 * Draws a full-window mask with a rounded hole over a target rect and lays out its children beside
 * that hole. Set padding and corner first; setTargetRect then fixes the hole and requests a
 * layout. onLayout places each child by its GuideLayoutParams, and onDraw paints the fill and then
 * clears the hole.
 */
package app.modules.core.guide.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.ViewGroup

/** A dimming mask over the window with a hole at the target rect; its children sit beside the hole. */
class GuideOverlayView(context: Context) : ViewGroup(context) {
    private val target = RectF()
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * CLEAR erases what the fill drew, so the hole shows whatever lies under the overlay.
     */
    private val hole = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
    private var corner = 0f
    private var padLeft = 0
    private var padTop = 0
    private var padRight = 0
    private var padBottom = 0
    private var overlayTarget = false

    init {
        // ViewGroups skip onDraw by default; without this call the mask would not be drawn.
        setWillNotDraw(false)
        // A software layer gives the view its own bitmap, so CLEAR erases only the mask instead of
        // painting black.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        isFocusable = true
        isFocusableInTouchMode = true
    }

    /**
     * Every child needs these params: onLayout casts to them and throws ClassCastException for any
     * other kind.
     */
    class GuideLayoutParams(width: Int, height: Int) : LayoutParams(width, height) {
        var anchor = ANCHOR_BOTTOM
        var fitPosition = FIT_CENTER
        var xOffset = 0
        var yOffset = 0
    }

    fun setFullingColor(color: Int) {
        fill.color = color
    }

    fun setFullingAlpha(alpha: Int) {
        fill.alpha = alpha
    }

    fun setHighTargetCorner(corner: Int) {
        this.corner = corner.toFloat()
    }

    /**
     * Pads the hole, not the view, and takes effect only at the next setTargetRect.
     */
    fun setPadding(padding: Int) {
        padLeft = padding; padTop = padding; padRight = padding; padBottom = padding
    }

    fun setPaddingLeft(padding: Int) { padLeft = padding }
    fun setPaddingTop(padding: Int) { padTop = padding }
    fun setPaddingRight(padding: Int) { padRight = padding }
    fun setPaddingBottom(padding: Int) { padBottom = padding }

    /** Style 0, the only one, is the rounded rect. */
    fun setHighTargetGraphStyle(style: Int) {}

    fun setOverlayTarget(overlay: Boolean) {
        overlayTarget = overlay
    }

    fun setTargetRect(rect: Rect) {
        // Rect (100, 200, 300, 260) with padding 8 becomes (92, 192, 308, 268).
        target.set((rect.left - padLeft).toFloat(), (rect.top - padTop).toFloat(),
            (rect.right + padRight).toFloat(), (rect.bottom + padBottom).toFloat())
        requestLayout()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        requestFocus()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Children may be at most as large as the overlay.
        measureChildren(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.AT_MOST))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val params = child.layoutParams as GuideLayoutParams
            val w = child.measuredWidth
            val h = child.measuredHeight
            // Any fit other than FIT_START centres the child: a target centre of 200 and a width
            // of 120 give x 140, plus xOffset.
            val x = when (params.fitPosition) {
                FIT_START -> target.left
                else -> target.centerX() - w / 2
            }.toInt() + params.xOffset
            // Any anchor other than ANCHOR_TOP places the child below, and yOffset always moves it
            // away from the target: bottom 268 plus 10 gives y 278.
            val y = (if (params.anchor == ANCHOR_TOP) target.top - h - params.yOffset else target.bottom + params.yOffset).toInt()
            child.layout(x, y, x + w, y + h)
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), fill)
        // When overlayTarget is true, the target stays dimmed as well.
        if (!overlayTarget) canvas.drawRoundRect(target, corner, corner, hole)
    }

    companion object {
        const val ANCHOR_TOP = 1
        const val ANCHOR_BOTTOM = 2
        const val FIT_START = 1
        const val FIT_CENTER = 2
    }
}
