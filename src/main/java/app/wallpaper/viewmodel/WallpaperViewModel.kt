/*
 * Loads the catalogue once on creation, on the IO dispatcher. It fetches the category list first,
 * then makes one request per category, and prefixes each item's url with Api.baseUrl. All results
 * and the load state go out through postValue, since load runs off the main thread. Observers see
 * LoadState, then ErrorState or SuccessState.
 */
package app.wallpaper.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.ErrorState
import app.base.LoadState
import app.base.SuccessState
import app.base.UiState
import app.base.lib.core.app.config.AppComponentHolder
import cn.zandroidvck.vckctsjoy.net.Api
import com.common.lib.core.util.network.isNetworkAvailable
import com.mc.cpyr.lib_camera.entity.WallpaperParamEntity
import com.mc.cpyr.module_wallpaper.view.fragment.WallpaperFragment
import kotlinx.coroutines.Dispatchers
import org.json.JSONArray

/** A wallpaper category: its key on the server and its tab title. */
class WallpaperCategory(val key: String, val name: String)

/** The wallpaper catalogue of the home tab: the categories and each one's wallpapers, loaded from the server on creation. */
class WallpaperViewModel : BaseViewModel() {
    @JvmField
    val tabData = MutableLiveData<List<WallpaperCategory>>()

    @JvmField
    val pageData = MutableLiveData<Int>()

    @JvmField
    val loadState = MutableLiveData<UiState>()

    @JvmField
    val wallpaperData = MutableLiveData<Map<String, List<WallpaperParamEntity>>>()

    init {
        launch(Dispatchers.IO, block = WallpaperRefreshBlock(this, null))
    }

    /** Blocking: runs off the main thread. */
    fun load() {
        // Posted first, so the UI can show loading before the network check.
        loadState.postValue(LoadState)
        // Without a network, the load stops at once with ErrorState and makes no request.
        if (!AppComponentHolder.baseAppComponent.context().isNetworkAvailable()) {
            loadState.postValue(ErrorState)
            return
        }
        // Any exception, from the network or the JSON (a missing key or field), ends in
        // ErrorState. Values posted earlier stay as they were.
        runCatching {
            val categories = Api.getJson("wallpaper/categories").getJSONArray("data").objects()
                .map { WallpaperCategory(it.getString("key"), it.getString("name")) }
            // Blocking requests run one after another: with 3 categories that makes 4 requests in
            // all. The map is posted only when every request has succeeded.
            wallpaperData.postValue(categories.associate { category ->
                category.key to Api.getJson("wallpaper/list?key=" + category.key).getJSONArray("data").objects()
                    .map { WallpaperParamEntity(Api.baseUrl + it.getString("url"), it.getString("type"), it.getString("title")) }
            })
            // Posted after the wallpaper map, and only on full success.
            tabData.postValue(categories)
            pageData.postValue(WallpaperFragment.DEFAULT_POSITION)
        }.onSuccess { loadState.postValue(SuccessState) }.onFailure { loadState.postValue(ErrorState) }
    }

    /**
     * Turns a JSONArray into the list of its objects, in order; an element that isn't an object
     * throws JSONException.
     */
    private fun JSONArray.objects() = (0 until length()).map { getJSONObject(it) }
}
