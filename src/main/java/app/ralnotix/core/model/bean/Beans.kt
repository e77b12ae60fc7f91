/*
 * Plain holders of the earn game's stage and its task list.
 */
package app.ralnotix.core.model.bean

/** The earn game's state: the stage reached on the way to 100 yuan. */
class RalnotixState(stage: Int) {
    @JvmField
    val config = RalnotixConfig(stage)

    /**
     * Mutable, so a stage change is made in place and written by RalnotixCore.save.
     */
    class RalnotixConfig(@JvmField var currentStage: Int)
}

/** The tasks of the earn tab. */
data class TaskData(@JvmField val tasks: List<Task>?) {
    /** A task paying [reward] yuan; status 0 to do, 1 doing, 2 done. */
    data class Task(@JvmField val title: String, @JvmField val reward: Float, @JvmField var status: Int = 0)
}
