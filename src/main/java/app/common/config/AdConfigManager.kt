/*
 * One instance, made on first companion access, holds the default MMKV store.
 */
package app.common.config

import com.tencent.mmkv.MMKV

/** The ad settings kept on the device (the app's one key-value store). */
class AdConfigManager private constructor() {
    @JvmField
    val settings: MMKV = MMKV.defaultMMKV()

    companion object {
        // MMKV must be initialized before this is first touched.
        @JvmField
        val HOLDER = AdConfigManager()

        @JvmStatic
        fun getInstance() = HOLDER
    }
}
