package com.tencent.mmkv

import android.content.Context
import app.base.lib.core.app.config.AppComponentHolder

/** Stand-in for MMKV (its native library can't load on this host): the called members, on SharedPreferences. */
class MMKV private constructor() {
    private val prefs
        get() = AppComponentHolder.baseAppComponent.context().getSharedPreferences("mmkv.default", Context.MODE_PRIVATE)

    fun decodeBool(key: String, defaultValue: Boolean) = prefs.getBoolean(key, defaultValue)

    fun decodeInt(key: String, defaultValue: Int) = prefs.getInt(key, defaultValue)

    fun encode(key: String, value: Int) = prefs.edit().putInt(key, value).commit()

    fun getBoolean(key: String, defaultValue: Boolean) = prefs.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun getLong(key: String, defaultValue: Long) = prefs.getLong(key, defaultValue)

    companion object {
        private val default = MMKV()

        @JvmStatic
        fun defaultMMKV() = default
    }
}
