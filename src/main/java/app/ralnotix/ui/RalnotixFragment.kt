/*
 * Wires the earn tab when its view is made. A view controller from the router gets the view's
 * lifecycle owner, the child fragment manager and this page. The stage and task presenters are
 * bound to their views, started and handed to the controller, and game config updates are
 * forwarded to it. load runs last, so every observer is in place first, and onDestroyView takes
 * all of it back off the controller.
 */
package app.ralnotix.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ralnotix.core.RalnotixCore
import app.ralnotix.core.common.host.RalnotixHost
import cn.zandroidvck.vckctsjoy.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import ralnotix.ui.view.GameConfigUpdateConsumer
import ralnotix.ui.view.RalnotixStageComponent
import ralnotix.ui.view.RalnotixStageHeader
import ralnotix.ui.view.RalnotixTaskComponent
import ralnotix.ui.view.RalnotixTaskList
import ralnotix.ui.view.RalnotixViewController

/** The earn tab (赚钱): hands the view controller this page, then its stage and task presenters run on the game data. */
@Route(path = "/ralnotix/main")
class RalnotixFragment : Fragment(), RalnotixHost {
    /**
     * Made with the fragment, not its view, so it lives through view rebuilds while load runs
     * again on each one.
     */
    override val core = RalnotixCore()

    private var controller: RalnotixViewController? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ralnotix_fragment_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val owner = viewLifecycleOwner
        // The cast throws if the route yields anything other than a RalnotixViewController.
        val controller = ARouter.getInstance().build("/vest/ralnotix/view/controller").navigation() as RalnotixViewController
        this.controller = controller
        controller.listener = owner
        controller.navigator = childFragmentManager
        controller.gameConfig = this
        val stage = RalnotixStageComponent()
        val tasks = RalnotixTaskComponent()
        val header = view.findViewById<RalnotixStageHeader>(R.id.ralnotix_stage_header)
        val list = view.findViewById<RalnotixTaskList>(R.id.ralnotix_task_list)
        list.presenter = tasks
        stage.setStageView(header)
        tasks.setView(list)
        header.setMakeMoneyClickListener { tasks.startNextTask() }
        stage.start(this, owner, childFragmentManager)
        tasks.bind(this, owner, childFragmentManager)
        controller.stagePresenter = stage
        controller.taskPresenter = tasks
        val update = GameConfigUpdateConsumer(controller)
        // Observing with the view's owner stops the updates when the view is destroyed.
        core.gameConfig.observe(owner) { update.invoke(it) }
        core.load()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the presenters and clears everything this view gave the controller, so the
        // controller keeps no dead view, manager or page.
        controller?.run {
            stagePresenter?.onDestroy()
            taskPresenter?.onDestroy()
            stagePresenter = null
            taskPresenter = null
            listener = null
            navigator = null
            gameConfig = null
        }
    }
}
