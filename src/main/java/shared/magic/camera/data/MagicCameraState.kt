/*
 * A state shared by the whole process; track tags every event with the current effect's key, so
 * faceType must be set before tracking.
 */
package shared.magic.camera.data

import androidx.lifecycle.MutableLiveData
import app.kits.core.common.EventTracker

/** What the capture and result pages share: the chosen effect and the unlocked picture (an AdState). */
object MagicCameraState {
    var faceType = FaceType.BACK_CHILDHOOD

    val resultEvent = MutableLiveData<Any?>()

    fun track(event: String) = EventTracker.onEvent(event, mapOf("type" to faceType.key))
}
