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
    private var requested = false

    fun getImageList(key: String) {
        if (requested) return
        requested = true
        thread {
            runCatching { Api.getJson("camera/images?key=$key").getJSONArray("list") }
                .onSuccess { list ->
                    imageList.postValue((0 until list.length()).mapTo(ArrayList()) {
                        list.getJSONObject(it).run { MagicCardItem(optString("name"), optString("url")) }
                    })
                }
                .onFailure { requested = false }
        }
    }
}
