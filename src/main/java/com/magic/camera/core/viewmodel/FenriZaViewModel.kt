/*
 * Starts loading the camera home's tabs from the 'camera/tabs' endpoint on a new thread as soon as
 * the view model is created, publishing Loading, then the tab list and Success, or Error with the
 * failure's message. The views write the selected index into selectState; selectTab turns that
 * index into the tab's key, which getTabName exposes.
 */
package com.magic.camera.core.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import cn.zandroidvck.vckctsjoy.net.Api
import com.magic.camera.base.mvvm.Error
import com.magic.camera.base.mvvm.LoadState
import com.magic.camera.base.mvvm.Loading
import com.magic.camera.base.mvvm.Success
import kotlin.concurrent.thread

/** A tab page of the camera home: its key names the image list it shows. */
class MagicTab(val key: String, val name: String)

/** The camera home's tab pages, loaded from the server, and the selected one (activity-wide). */
class FenriZaViewModel : BaseViewModel() {
    val loadState = MutableLiveData<LoadState>()
    val itemState = MutableLiveData<List<MagicTab>>()
    val selectState = MutableLiveData<Int>()
    private val selectedTab = MutableLiveData<String?>()

    init {
        // setValue needs the main thread, so the view model must be created there.
        loadState.value = Loading
        thread {
            runCatching { Api.getJson("camera/tabs").getJSONArray("tabs") }
                .onSuccess { tabs ->
                    itemState.postValue((0 until tabs.length()).map { tabs.getJSONObject(it).run { MagicTab(getString("key"), getString("name")) } })
                    loadState.postValue(Success)
                }
                .onFailure { loadState.postValue(Error(it.message)) }
        }
    }

    fun getTabName(): LiveData<String?> = selectedTab

    fun selectTab(index: Int) {
        // An index past the loaded list, or any index before the list arrives, gives a null key.
        selectedTab.value = itemState.value?.getOrNull(index)?.key
    }
}
