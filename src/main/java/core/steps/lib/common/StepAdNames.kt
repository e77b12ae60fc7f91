package core.steps.lib.common

import core.steps.lib.common.flow.path.FlowStep
import pipe.ad.AdNames

/** The ad placement a flow step shows. */
object StepAdNames {
    @JvmStatic
    fun adNameOf(step: FlowStep?) = AdNames.resolve(step?.adKey.orEmpty())
}
