/*
 * Loads the background catalogue at construction and again on each call to load. It reports
 * progress through stateData and the result through backgroundData and listData.
 */
package com.changebg.feature.viewmodel.main

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.mc.cpyr.lib_camera.entity.ImageParamEntity
import kotlin.concurrent.thread

enum class LoadState { LOADING, SUCCESS, ERROR }

/** The change-background page's data: the categories (tabs) and each category's templates, loaded when it is made. */
class ChangeBgMainViewModel : BaseViewModel() {
    @JvmField
    val listData = MutableLiveData<List<BgCategory>>()

    @JvmField
    val stateData = MutableLiveData<LoadState>()

    val backgroundData = MutableLiveData<Map<String, List<ImageParamEntity>>>()

    init {
        load()
    }

    fun load() {
        // This value is set directly, so load must be called on the main thread.
        stateData.value = LoadState.LOADING
        thread {
            runCatching { BackgroundCatalog.load() }.onSuccess { categories ->
                backgroundData.postValue(categories.associate { it.key to it.images })
                // The posts arrive in order, so listData observers see the categories before
                // SUCCESS arrives.
                listData.postValue(categories)
                stateData.postValue(LoadState.SUCCESS)
            }.onFailure { android.util.Log.w("ChangeBg", "load failed", it); stateData.postValue(LoadState.ERROR) }
        }
    }
}
