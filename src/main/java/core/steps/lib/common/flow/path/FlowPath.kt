package core.steps.lib.common.flow.path

import app.sdk.lib.ui.model.SerialParcelable
import java.io.Serializable

/** One step of a scene's flow: the ad it shows (empty for none) and its label. */
class FlowStep(@JvmField val adKey: String, @JvmField val label: String?) : Serializable

/**
 * The path of a scene's flow (from the online config): which of its steps are on (a null step is
 * off) and what each shows; its params go with the scene's events, and with the red-packet
 * landing's (its "flowpath" argument) together with where the popup came from and a label.
 */
class FlowPath(@JvmField val scene: String, val source: String, private val steps: List<FlowStep?>, val label: String) : SerialParcelable() {
    constructor(scene: String, steps: List<FlowStep?>) : this(scene, "unknown", steps, "")

    fun isPassed(step: Int) = getStep(step) != null

    fun getStep(step: Int) = steps.getOrNull(step - 1)

    fun steps() = steps

    fun label(step: Int) = getStep(step)?.label

    fun getParams() = mapOf("scene" to scene)

    fun toEventParams() = getParams() + mapOf("source" to source, "steps" to steps.indices.filter { isPassed(it + 1) }.joinToString("/") { "${it + 1}" }, "label" to label)

    val firstAd get() = steps[0]!!
    val secondAd get() = steps[1]!!
    val thirdAd get() = steps[2]!!
    val fourthAd get() = steps[3]!!

    companion object {
        @JvmField
        val CREATOR = SerialParcelable.Creator(FlowPath::class.java)
    }
}
