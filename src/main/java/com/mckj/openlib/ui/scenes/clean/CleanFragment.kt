package com.mckj.openlib.ui.scenes.clean

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.core.ui.common.timeout.TaskChain
import app.chain.ext.addStep
import app.core.main.features.popup.clean.CleanConfig
import app.core.main.features.popup.clean.CleanViewModel
import app.feature.open.callback.ResultCallback
import app.feature.open.ui.popup.function.CleaningViewModel
import app.feature.open.ui.popup.function.PopupInfo
import app.feature.open.ui.popup.function.cleaning.CleaningFragment
import app.open.lib.module.scenes.SceneViewModel
import app.open.lib.module.scenes.ViewModelFactory
import app.redpacket.dialog.RedPacketLandingFragment
import cn.zandroidvck.vckctsjoy.R
import clean.after.fragment.CleanAfterFragment
import com.example.module_desktop.view.OpenRedpacketFragment
import core.open.lib.ui.scenes.clean.CleanPresenter
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * The clean scene: the cleaning animation, the summary (flow step 1), the cached full-screen ad
 * (step 2), the clean result and the red-packet landing (step 3), one after another; then the host
 * page closes.
 */
class CleanFragment : Fragment(R.layout.open_fragment_clean) {
    val presenter = CleanPresenter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val models = ViewModelProvider(requireActivity(), ViewModelFactory())
        val scene = models.get(SceneViewModel::class.java)
        val data = scene.sceneData
        val flowPath = scene.scenesEntity
        presenter.flowPath = flowPath
        models.get(CleaningViewModel::class.java).popupInfo = PopupInfo(data.name, data.showClose)
        models.get(CleanViewModel::class.java).config = CleanConfig(data.name, data.resultContent, data.closeSeconds)
        val chain = TaskChain(null)
        chain.endCallback = Runnable { activity?.finish() }
        chain.callback = chain.endCallback
        addStep(chain) { cont -> popup(CleaningFragment().apply { closeCallback = done(this, cont) }) }
        addStep(chain, CleanFlowStep(0, this, flowPath))
        addStep(chain, CleanFlowStep(1, this, flowPath))
        addStep(chain) { cont -> popup(CleanAfterFragment().apply { clickCallback = done(this, cont) }) }
        addStep(chain) { cont -> if (flowPath.isPassed(3)) landing(cont) else cont.resume(true) }
        viewLifecycleOwner.lifecycleScope.launch { chain.execute() }
    }

    private fun popup(page: Fragment) = childFragmentManager.beginTransaction().add(R.id.container_layout, page).commitAllowingStateLoss()

    private fun done(page: Fragment, cont: Continuation<Boolean>) = ResultCallback<Boolean> { goOn ->
        childFragmentManager.beginTransaction().remove(page).commitAllowingStateLoss()
        cont.resume(goOn)
    }

    /**
     * The red-packet landing (games' red-packet flow) with the scene's flow path; the flow goes on when it has closed,
     * or, once it was opened, when the open red packet (OpenRedpacketFragment, on the same manager) is over.
     */
    private fun landing(cont: Continuation<Boolean>) {
        val page = RedPacketLandingFragment().apply { arguments = Bundle().apply { putSerializable("flowpath", presenter.flowPath) } }
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f !is OpenRedpacketFragment && (f !== page || fm.findFragmentByTag(OpenRedpacketFragment.TAG) != null)) return
                fm.unregisterFragmentLifecycleCallbacks(this)
                cont.resume(true)
            }
        }, false)
        page.show(childFragmentManager, "redPacketLanding")
    }
}
