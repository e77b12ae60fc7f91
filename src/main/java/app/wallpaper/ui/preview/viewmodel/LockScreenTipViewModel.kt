/*
 * Shares the previewed wallpaper's bitmap through LiveData, so observers always see the latest
 * value set or posted.
 */
package app.wallpaper.ui.preview.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The picture of the wallpaper being previewed, for the apply dialog. */
class LockScreenTipViewModel : ViewModel() {
    @JvmField
    val wallpaperBitmap = MutableLiveData<Bitmap>()
}
