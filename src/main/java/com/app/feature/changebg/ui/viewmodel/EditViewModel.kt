/*
 * Carries the photo that the gallery picks to the editor; both use the activity's instance.
 */
package com.app.feature.changebg.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.feature.changebg.model.PhotoItem

/** The photo picked in the gallery for the editor of the same activity. */
class EditViewModel : ViewModel() {
    @JvmField
    val photo = MutableLiveData<PhotoItem>()
}
