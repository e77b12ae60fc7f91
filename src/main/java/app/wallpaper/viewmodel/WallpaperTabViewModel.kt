/*
 * Holds the per-page list that WallpaperDataObserver fills and that the grid and the guide
 * observe.
 */
package app.wallpaper.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel

/** The wallpapers of one category page. */
class WallpaperTabViewModel : BaseViewModel() {
    val wallpaperList = MutableLiveData<List<Any>>()
}
