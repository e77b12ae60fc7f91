/*
 * Keeps one host page's scene for the popups that share this view model and reports their events
 * with the scene's flow path and step. sceneData and scenesEntity are lateinit, so the host must
 * set both (scenesEntity through setEntity) before any getter or logEvent runs, or those calls
 * throw.
 */
package app.open.lib.module.scenes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.kits.core.common.EventTracker
import app.sdk.lib.ui.model.AnimationConfig
import app.sdk.lib.ui.model.PopupContent
import app.sdk.lib.ui.model.PopupText
import core.steps.lib.common.flow.path.FlowPath

/** The scene a host page shows: its name (the events' param), its popups' texts and animation. */
class SceneData(
    @JvmField val name: String,
    @JvmField val showClose: Boolean,
    @JvmField val summaryInfo: PopupContent,
    @JvmField val resultContent: PopupText,
    @JvmField val animation: AnimationConfig,
    @JvmField val closeSeconds: Int,
)

/** The scene shared by a host page's popups (activity-scoped); the host sets it before showing them. */
class SceneViewModel : ViewModel() {
    lateinit var sceneData: SceneData
    lateinit var scenesEntity: FlowPath
    /**
     * Sent as a string with every event; 0 until setStep is called.
     */
    private var step = 0

    val sceneName get() = sceneData.name
    val eventParam get() = sceneData.name
    val scene get() = sceneData

    fun setEntity(entity: FlowPath) {
        scenesEntity = entity
    }

    fun setStep(step: Int) {
        this.step = step
    }

    /**
     * The "step" pair is added last, so it overrides any "step" key in the path's params.
     */
    fun logEvent(event: String) = EventTracker.track(event, scenesEntity.getParams() + ("step" to "$step"))
}

/** Makes the scene popups' view models. */
class ViewModelFactory : ViewModelProvider.NewInstanceFactory()
