package core.open.lib.ui.scenes.clean

import app.base.common.lib.log.vlog.VLog
import app.kits.core.common.EventTracker
import core.steps.lib.common.flow.path.FlowPath

/** The clean scene's flow path, its logger and its events (sent with the flow's params). */
class CleanPresenter {
    lateinit var flowPath: FlowPath

    val logger = VLog.scoped("scene:clean")

    fun trackEvent(event: String) = EventTracker.track(event, flowPath.getParams())
}
