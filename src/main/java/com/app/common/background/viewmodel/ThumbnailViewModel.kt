/*
 * On a background thread started at construction, builds one map of thumbnail lists and posts it
 * to thumbnailData. The catalogue's categories go under their own keys, and each camera tab's
 * templates go under "camera/<key>".
 */
package com.app.common.background.viewmodel

import androidx.lifecycle.MutableLiveData
import app.magic.camera.feature.viewmodel.MagicTabViewModel
import cn.zandroidvck.vckctsjoy.net.Api
import com.app.common.background.model.ThumbnailItem
import com.changebg.feature.viewmodel.main.BackgroundCatalog
import kotlin.concurrent.thread

/** The backgrounds of each category for the thumbnail strips, and the camera tab's templates by "camera/<tab>", loaded when it is made. */
class ThumbnailViewModel : androidx.lifecycle.ViewModel() {
    @JvmField
    val thumbnailData = MutableLiveData<Map<String, List<ThumbnailItem>>>()

    init {
        thread {
            // One runCatching wraps both requests, so any failure posts nothing and is only
            // logged.
            runCatching {
                val tabs = Api.getJson("camera/tabs").getJSONArray("tabs")
                // With Map +, a camera entry wins if its key clashes with a category key; a null
                // url becomes an empty key.
                BackgroundCatalog.load().associate { c -> c.key to c.images.map { ThumbnailItem(it.url.orEmpty()) } } +
                    (0 until tabs.length()).map { tabs.getJSONObject(it).getString("key") }
                        .associate { key -> "camera/$key" to MagicTabViewModel.images(key).map { ThumbnailItem(it.url.orEmpty()) } }
            }.onSuccess { thumbnailData.postValue(it) }
                .onFailure { android.util.Log.w("ChangeBg", "thumbnails failed", it) }
        }
    }
}
