package app.core.common.service.config.model

import java.io.Serializable

/** The red-packet landing's settings in the online config ("landing"). */
class LandingAdConfig(val closeDelaySeconds: Int)

/** Where a popup came from: its scene, its source, the flow steps passed and a label; sent with its events. */
class InterfacePrompt(val scene: String, val source: String, val steps: List<*>, val label: String) : Serializable {
    fun toEventParams() = mapOf("scene" to scene, "source" to source, "steps" to steps.joinToString("/"), "label" to label)
}
