/*
 * Sends the chosen effect's key, its id and the input image to the effect server on a new thread,
 * and posts the outcome to LiveData so observers receive it on the main thread.
 */
package shared.magic.camera.data.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import cn.zandroidvck.vckctsjoy.net.Api
import org.json.JSONObject
import kotlin.concurrent.thread
import shared.magic.camera.data.FaceType

/**
 * The effect server's answer to a picture: the effect's picture as Base64, or null when the server can't be
 * reached; an answer without a picture (no face found) is a load failure.
 */
class MagicResultViewModel : BaseViewModel() {
    val resultLiveData = MutableLiveData<String?>()

    fun requestEffect(type: FaceType, effectId: Long, inputImg: String) {
        val request = JSONObject().put("type", type.key).put("effect_id", effectId).put("image", inputImg)
        thread {
            // postValue is needed because this runs off the main thread; two quick posts may reach
            // observers as only the last value.
            runCatching { JSONObject(String(Api.post("camera/effect", request.toString().toByteArray()))).optString("image") }
                .onSuccess { if (it.isEmpty()) loadError.postValue("no face") else resultLiveData.postValue(it) }
                .onFailure { resultLiveData.postValue(null) }
        }
    }
}
