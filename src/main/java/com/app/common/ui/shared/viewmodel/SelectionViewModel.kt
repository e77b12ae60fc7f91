/*
 * Shares the key of the chosen background among the screens of the activity.
 */
package com.app.common.ui.shared.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The key of the background chosen in the activity's thumbnail strip. */
class SelectionViewModel : ViewModel() {
    @JvmField
    val selectedKey = MutableLiveData<String>()
}
