/*
 * Exposes the default MMKV store through one shared object, fetched once.
 */
package app.camera.preference

import com.tencent.mmkv.MMKV

/** The user's preferences (the app's one key-value store). */
object UserPreference {
    fun getInstance() = this

    val preferences: MMKV = MMKV.defaultMMKV()
}
