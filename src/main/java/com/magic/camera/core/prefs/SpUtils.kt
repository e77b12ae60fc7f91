package com.magic.camera.core.prefs

import com.tencent.mmkv.MMKV

/** The camera's flags, in the app's one key-value store. */
class SpUtils private constructor() {
    val prefs: MMKV get() = MMKV.defaultMMKV()

    companion object {
        private val instance = SpUtils()

        @JvmStatic
        fun getInstance() = instance
    }
}
