package com.app.common.background.viewmodel

import androidx.lifecycle.MutableLiveData
import com.app.common.background.model.ThumbnailItem
import com.changebg.feature.viewmodel.main.BackgroundCatalog
import kotlin.concurrent.thread

/** The backgrounds of each category for the thumbnail strips, loaded when it is made. */
class ThumbnailViewModel : androidx.lifecycle.ViewModel() {
    @JvmField
    val thumbnailData = MutableLiveData<Map<String, List<ThumbnailItem>>>()

    init {
        thread {
            runCatching { BackgroundCatalog.load() }.onSuccess { categories ->
                thumbnailData.postValue(categories.associate { c -> c.key to c.images.map { ThumbnailItem(it.url.orEmpty()) } })
            }.onFailure { android.util.Log.w("ChangeBg", "thumbnails failed", it) }
        }
    }
}
