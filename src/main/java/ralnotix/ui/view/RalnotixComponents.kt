/*
 * Presenters for the earning game's two views. RalnotixStageComponent binds a RalnotixStageView to
 * the host's RalnotixCore and to the withdraw balance, and RalnotixTaskComponent runs the task
 * list, paying a task's reward through a red packet dialog. Each needs its view set before start
 * or bind, because those read it once to attach observers and click listeners; onDestroy drops the
 * view. The task component reaches the stage reward only through showStageReward, which writes the
 * stage into core.stageReward, the LiveData the stage component observes.
 */
package ralnotix.ui.view

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.ralnotix.core.RalnotixCore
import app.ralnotix.core.common.data.withdraw.WithdrawManager
import app.ralnotix.core.common.dialog.RalnotixWithdrawCashDialog
import app.ralnotix.core.common.host.RalnotixHost
import app.ralnotix.core.model.bean.TaskData
import com.mc.cpyr.lib_common.dialog.DialogHelper
import com.mc.cpyr.lib_common.dialog.vest.RedPacketDialog

/** Type of the stage view's make-money result listener. */
interface MakeMoneyResultListener

/** Drives the stage header: balance, stage and progress, tips, and the stage reward with its dialogs. */
class RalnotixStageComponent : StagePresenter {
    /**
     * Set in start; reading it any earlier throws.
     */
    lateinit var fm: FragmentManager

    /** The stage (yuan earned) the last stage reward was for. */
    @JvmField
    var currentStage = 0f

    private var stageView: RalnotixStageView? = null
    private var core: RalnotixCore? = null
    private lateinit var dialogHelper: DialogHelper

    fun getDialogHelper() = dialogHelper

    override fun getView() = stageView

    override fun setStageView(stageView: RalnotixStageView?) {
        this.stageView = stageView
    }

    override fun start(host: RalnotixHost, owner: LifecycleOwner, fragmentManager: FragmentManager) {
        fm = fragmentManager
        dialogHelper = DialogHelper(owner)
        // The core is kept even when no view is set, so onDestroy can still save it after an early
        // return.
        val core = host.core.also { core = it }
        val view = stageView ?: return
        val rewardConsumer = StageRewardConsumer<Int>(this)
        core.stageReward.observe(owner) {
            // Written before the consumer runs: a reward for stage 3 sets currentStage to 3f and
            // then passes 3 on.
            currentStage = it.toFloat()
            rewardConsumer.onChanged(it)
        }
        core.stageTips.observe(owner, StageTipsConsumer<String>(this))
        core.internalState.observe(owner) {
            // The label and the bar both take the current stage, so progress out of 100 equals the
            // yuan earned: stage 37 shows 37/100.
            view.setStage(it.config.currentStage)
            view.setProgress(it.config.currentStage)
        }
        WithdrawManager.getInstance().getMoneyLiveData().observe(owner) { view.setMoney(WithdrawManager.format(it)) }
        // The stage is read when the button is clicked, not when start runs.
        view.setStageAwardClickListener { showStageReward(core) }
        view.setWithdrawClickListener { RalnotixWithdrawCashDialog.show(fm) }
        view.hideLoading()
    }

    override fun onDestroy() {
        // Saved even when start returned early without a view; core and fm stay referenced after
        // this.
        core?.save()
        stageView = null
    }

    companion object {
        /** Asks for the reward of the stage reached. */
        @JvmStatic
        fun showStageReward(core: RalnotixCore) {
            // Writing the value makes the stageReward observers fire; a missing state writes null.
            // As a LiveData setValue, this must run on the main thread.
            core.stageReward.value = core.internalState.value?.config?.currentStage
        }

        @JvmStatic
        fun getCore(c: RalnotixStageComponent) = c.core!!

        @JvmStatic
        fun getStageView(c: RalnotixStageComponent) = c.stageView!!

        @JvmStatic
        fun getFm(c: RalnotixStageComponent) = c.fm
    }
}

/** Drives the task list: a task pays its red packet; the list and the pending entries follow the game data. */
class RalnotixTaskComponent : TaskPresenter {
    @JvmField
    var tasks: List<TaskData.Task> = emptyList()

    private var taskView: TaskListView? = null
    private var core: RalnotixCore? = null
    private lateinit var fm: FragmentManager
    private lateinit var dialogHelper: DialogHelper
    /**
     * Position of the task whose red packet is open, or -1 when none is.
     */
    private var inProgress = -1

    override fun bind(host: RalnotixHost, owner: LifecycleOwner, fragmentManager: FragmentManager) {
        core = host.core
        fm = fragmentManager
        dialogHelper = DialogHelper(owner)
        host.core.taskData.observe(owner, TaskDataConsumer<TaskData>(this))
        // Wired only if setView ran before bind; otherwise taskView is null and task clicks reach
        // nothing.
        taskView?.setAdapterClickListener { _, position -> startTask(position) }
    }

    /** The first task still to do. */
    fun startNextTask() = startTask(tasks.indexOfFirst { it.status == 0 })

    private fun startTask(position: Int) {
        val task = tasks.getOrNull(position) ?: return
        // Only a task with status 0 can start, and no task starts while another is in progress; a
        // bad position such as -1 already returned at getOrNull.
        if (task.status != 0 || inProgress >= 0) return
        inProgress = position
        getTaskView(this).setItemSelected(position, true)
        updateStatus(this, 1)
        // The dialog shows the balance as it will be after this reward: a balance of 2.5 and a
        // reward of 0.3 show 2.8.
        val total = WithdrawManager.getInstance().getMoney() + task.reward
        dialogHelper.show(RedPacketDialog.newInstance(task.reward, total, 100), fm, "RalnotixTaskRedPacketDialog",
            RedPacketRewardAction(this, task.reward, position))
    }

    override fun showStageDialog() {
        // Does nothing until bind has set the core.
        core?.let { RalnotixStageComponent.showStageReward(it) }
    }

    fun showCashOut() = RalnotixWithdrawCashDialog.show(fm)

    override fun getView() = taskView

    override fun setView(taskListView: TaskListView?) {
        taskView = taskListView
    }

    override fun onDestroy() {
        taskView = null
    }

    companion object {
        @JvmStatic
        fun updateMoney(c: RalnotixTaskComponent, plus: Float, total: Float, points: Int) = getTaskView(c)
            .setStageTips("获得${WithdrawManager.format(plus)}，余额${WithdrawManager.format(total)}（${points}金币）")

        @JvmStatic
        fun getTaskView(c: RalnotixTaskComponent) = c.taskView!!

        /** The task in progress moves to [status]; at 2 (done) none is in progress any more. */
        @JvmStatic
        fun updateStatus(c: RalnotixTaskComponent, status: Int) {
            // With no task in progress the index is -1, so no status changes, but the buttons
            // still redraw.
            c.tasks.getOrNull(c.inProgress)?.status = status
            // Only status 2 frees the slot; status 1 keeps the task blocking every other start.
            if (status == 2) c.inProgress = -1
            getTaskView(c).refreshButtons()
        }
    }
}
