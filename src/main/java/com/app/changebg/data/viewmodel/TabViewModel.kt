/*
 * Holds a category tab's preview list: its templates followed by an ad page.
 */
package com.app.changebg.data.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel

/** A category tab's preview pages: its templates, then an ad page. */
class TabViewModel : BaseViewModel() {
    val imageList = MutableLiveData<ArrayList<Any>>()
}
