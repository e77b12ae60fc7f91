/*
 * As LiveData, a dialog that starts observing late still gets the last bitmap set.
 */
package app.changebg.module.view.dialog.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The picture the editor saved, for its share dialog. */
class ShareViewModel : ViewModel() {
    @JvmField
    val shareBitmap = MutableLiveData<Bitmap>()
}
