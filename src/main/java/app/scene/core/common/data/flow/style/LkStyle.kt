/*
 * Wraps an int style code, returned unchanged by style().
 */
package app.scene.core.common.data.flow.style

/** The style a scene's popup is drawn in (from its flow config). */
class LkStyle(private val style: Int) {
    fun style() = style
}
