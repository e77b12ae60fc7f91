package core.steps.lib.common.flow.path

import app.sdk.lib.ui.model.SerialParcelable
import java.io.Serializable

/** One step of a scene's flow: the ad it shows (empty for none) and its label. */
class FlowStep(@JvmField val adKey: String, @JvmField val label: String?) : Serializable

/**
 * The path of a scene's flow (from the online config): which of its steps are on (a null step is
 * off) and what each shows; its params go with the scene's events.
 */
class FlowPath(@JvmField val scene: String, private val steps: List<FlowStep?>) : SerialParcelable() {
    fun isPassed(step: Int) = getStep(step) != null

    fun getStep(step: Int) = steps.getOrNull(step - 1)

    fun steps() = steps

    fun label(step: Int) = getStep(step)?.label

    fun getParams() = mapOf("scene" to scene)

    val firstAd get() = steps[0]!!
    val secondAd get() = steps[1]!!
    val thirdAd get() = steps[2]!!
    val fourthAd get() = steps[3]!!

    companion object {
        @JvmField
        val CREATOR = SerialParcelable.Creator(FlowPath::class.java)
    }
}
