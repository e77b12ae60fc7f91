package com.mckj.openlib.ui.scenes

import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.core.ui.common.timeout.TaskChain
import app.battery.popup.BatteryPopupFactory
import app.open.lib.module.scenes.SceneViewModel
import app.open.lib.module.scenes.ViewModelFactory
import app.scene.core.common.data.flow.style.LkStyle
import app.scene.core.feature.dialog.Builder
import app.scene.core.feature.power.battery.api.PopupParams
import app.scene.core.ui.recommend.RecommendConfig
import app.scenes.popup.CurrentScenesFragment
import app.scenes.popup.ScenesSummaryFragment
import app.sdk.lib.ui.model.PopupEntity
import app.sdk.lib.ui.popup.BatteryPopupFragment
import app.steps.scene.SceneStepFragment
import app.ui.core.base.page.BaseActivity
import app.ui.fragment.ScenesAfterFragment
import app.ui.model.BatteryChangedFragment
import app.ui.scene.SceneEntity
import cn.zandroidvck.vckctsjoy.R
import com.dn.vi.app.scaffold.BtnInterfaceObserver
import com.mckj.openlib.ui.scenes.clean.CleanFragment
import core.open.lib.ui.scenes.clean.ContinueAction
import pipe.lockscreen.LockScreenState
import unnamed.PositiveButtonFilter
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Shows the popups of the scene that the starter names (extra "scene") over whatever is on screen,
 * one after another, then closes: unlock the clean flow, lock_screen the ad steps, home the current
 * scene, power and battery the battery popup.
 */
class SceneActivity : BaseActivity() {
    private val builder = Builder().apply { dismissOnTouch = false }

    override fun initLayout() {
        setContentView(R.layout.open_activity_scene)
        val config = SceneConfig.of(intent.getStringExtra(EXTRA_SCENE)) ?: return finish()
        val scene = ViewModelProvider(this, ViewModelFactory()).get(SceneViewModel::class.java)
        scene.sceneData = config.sceneData()
        scene.setEntity(config.flowPath())
        findViewById<View>(R.id.container_layout).setOnClickListener { if (builder.dismissOnTouch) finish() }
        when (config.name) {
            "unlock" -> show(CleanFragment())
            "lock_screen" -> {
                LockScreenState.get().setActive(true)
                show(SceneStepFragment().apply { arguments = bundleOf("entity" to scene.scenesEntity) })
            }
            "home" -> runChain(
                { cont -> show(CurrentScenesFragment { page, goOn -> remove(page); cont.resume(goOn) }) },
                { cont ->
                    ScenesSummaryFragment.newInstance().showForResult(supportFragmentManager, R.id.container_layout, "pc-sum")
                        .filter(PositiveButtonFilter.INSTANCE).subscribe(ContinueAction(cont))
                },
                { cont -> show(ScenesAfterFragment { page, goOn -> remove(page); cont.resume(goOn) }) },
            )
            else -> {
                val factory = BatteryPopupFactory(PopupParams(scene.scenesEntity))
                val popup = factory.createFragment(LkStyle(0), RecommendConfig()) as BatteryPopupFragment
                factory.configure(builder)
                runChain({ cont ->
                    popup.onResult = { goOn -> remove(popup); cont.resume(goOn) }
                    show(popup)
                    supportFragmentManager.executePendingTransactions()
                    popup.requireView().layoutParams = FrameLayout.LayoutParams(-2, -2, builder.gravity).apply {
                        setMargins(builder.margins[0], builder.margins[1], builder.margins[2], builder.margins[3])
                    }
                }, { cont ->
                    val entity = popup.requireArguments().getParcelable<PopupEntity>("entity")!!
                    val result = BatteryChangedFragment()
                    result.entity = SceneEntity(entity.texts[3], config.name, scene.sceneData.closeSeconds)
                    (result.btnObserver.value as BtnInterfaceObserver)
                        .showForResult(supportFragmentManager, R.id.container_layout, "battery-result", result).subscribe(ContinueAction(cont))
                })
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (builder.cancelable) super.onBackPressed()
    }

    /** Shows the steps one after another once the page is started; the page closes after them or when one stops. */
    private fun runChain(vararg steps: (Continuation<Boolean>) -> Unit) {
        val chain = TaskChain(null)
        chain.endCallback = Runnable { finish() }
        chain.callback = chain.endCallback
        steps.forEach(chain::add)
        lifecycleScope.launchWhenStarted { chain.execute() }
    }

    private fun show(page: Fragment) = supportFragmentManager.beginTransaction().add(R.id.container_layout, page).commitAllowingStateLoss()

    private fun remove(page: Fragment) = supportFragmentManager.beginTransaction().remove(page).commitAllowingStateLoss()

    companion object {
        const val EXTRA_SCENE = "scene"
    }
}
