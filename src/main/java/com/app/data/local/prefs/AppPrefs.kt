/*
 * Wraps MMKV's default instance, which needs MMKV initialised beforehand.
 */
package com.app.data.local.prefs

import com.tencent.mmkv.MMKV

/** The app's stored values (the app's one key-value store). */
object AppPrefs {
    fun getInstance() = this

    val kv: MMKV = MMKV.defaultMMKV()
}
