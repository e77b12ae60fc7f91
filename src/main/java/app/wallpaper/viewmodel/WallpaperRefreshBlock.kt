/*
 * Suspend block that WallpaperViewModel launches on Dispatchers.IO. It calls the blocking load, so
 * it must run on a background dispatcher.
 */
package app.wallpaper.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Loads the wallpaper catalogue again. */
class WallpaperRefreshBlock(private val viewModel: WallpaperViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.load()
}
