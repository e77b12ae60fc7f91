/*
 * Holds a scene's FlowPath and returns it unchanged from flow().
 */
package app.scene.core.feature.power.battery.api

import core.steps.lib.common.flow.path.FlowPath

/** What a popup factory is made with: the scene's flow path. */
class PopupParams(private val flow: FlowPath) {
    fun flow() = flow
}
