/*
 * Shares the default MMKV instance; getInstance returns this object for Java callers.
 */
package com.magic.camera.core.prefs

import com.tencent.mmkv.MMKV

/** The camera's flags, in the app's one key-value store. */
object SpUtils {
    @JvmStatic
    fun getInstance() = this

    @JvmField
    val prefs: MMKV = MMKV.defaultMMKV()
}
