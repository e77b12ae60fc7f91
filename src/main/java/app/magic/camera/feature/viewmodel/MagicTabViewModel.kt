/*
 * Fetches a tab's image list on a background thread and posts it to LiveData. A flag blocks repeat
 * fetches until one of them fails.
 */
package app.magic.camera.feature.viewmodel

import androidx.lifecycle.MutableLiveData
import app.magic.camera.feature.item.MagicCardItem
import cn.zandroidvck.vckctsjoy.net.Api
import app.base.BaseViewModel
import kotlin.concurrent.thread

typealias MagicViewModel = com.magic.camera.core.viewmodel.FenriZaViewModel

/** One tab page's images, fetched once by the tab's key. */
class MagicTabViewModel : BaseViewModel() {
    val imageList = MutableLiveData<List<MagicCardItem>>()
    /**
     * Set before the thread starts, so a second call returns at once; a failure clears it so a
     * later call can retry.
     */
    private var requested = false

    fun getImageList(key: String) {
        if (requested) return
        requested = true
        thread {
            runCatching { images(key) }.onSuccess { imageList.postValue(it) }.onFailure { requested = false }
        }
    }

    companion object {
        /** Blocking: the images of a tab, their urls made absolute. */
        fun images(key: String): ArrayList<MagicCardItem> {
            val list = Api.getJson("camera/images?key=$key").getJSONArray("list")
            return (0 until list.length()).mapTo(ArrayList()) {
                // optString gives "" for a missing key, so a card can get an empty name or a url
                // that is only the base URL.
                list.getJSONObject(it).run { MagicCardItem(optString("name"), Api.baseUrl + optString("url")) }
            }
        }
    }
}
