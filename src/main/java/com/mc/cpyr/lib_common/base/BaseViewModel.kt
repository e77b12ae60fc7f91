package com.mc.cpyr.lib_common.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** A view model whose subscriptions end with it, and whose toast messages its fragment shows. */
open class BaseViewModel : ViewModel() {
    @JvmField
    val toastEvent = MutableLiveData<MessageEvent>()

    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCleared() = disposables.clear()
}

class MessageEvent(@JvmField val message: String)
