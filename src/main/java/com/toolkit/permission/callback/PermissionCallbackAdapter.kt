package com.toolkit.permission.callback

import io.reactivex.rxjava3.functions.Consumer

/** A permission answer as a consumer. */
class PermissionCallbackAdapter<T : Boolean>(private val block: (Boolean) -> Unit) : Consumer<T> {
    override fun accept(granted: T) = block(granted)
}
