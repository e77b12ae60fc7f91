package com.permission.request

import androidx.fragment.app.Fragment
import com.permission.rx.ext.askPermissions
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

/** Asks for permissions for a fragment; request hands on whether all were granted. */
class PermissionRequester(private val fragment: Fragment) {
    private var permissions = emptyArray<String>()

    fun permissions(permissions: Array<String>) = apply { this.permissions = permissions }

    fun request(onResult: Consumer<Boolean>, @Suppress("UNUSED_PARAMETER") onError: Consumer<Throwable>, onComplete: Action) =
        askPermissions(fragment, permissions) {
            onResult.accept(it)
            onComplete.run()
        }
}
