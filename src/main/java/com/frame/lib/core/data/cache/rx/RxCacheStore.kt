/*
 * Keeps Serializable objects in one file per key under the app's files/rxcache folder, with ':' in
 * a key turned into '_'. read deserializes on the io scheduler and fails its Single when the file
 * is missing or unreadable; write serializes at once on the calling thread.
 */
package com.frame.lib.core.data.cache.rx

import app.base.lib.core.app.config.AppComponentHolder
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/** Objects kept in files by key; a read of a key never written fails. */
class RxCacheStore private constructor() {
    private fun file(key: String) =
        File(AppComponentHolder.baseAppComponent.context().filesDir, "rxcache/" + key.replace(':', '_'))

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> read(key: String): Single<T> = Single.fromCallable {
        // The cast to T is unchecked, so a stored object of another type fails only where the
        // caller uses it.
        ObjectInputStream(file(key).inputStream()).use { it.readObject() as T }
    }.subscribeOn(Schedulers.io())

    fun write(key: String, value: Serializable) {
        val file = file(key)
        // The rxcache folder is made on the first write; before that, every read fails with
        // FileNotFoundException.
        file.parentFile?.mkdirs()
        ObjectOutputStream(file.outputStream()).use { it.writeObject(value) }
    }

    companion object {
        private val instance = RxCacheStore()

        @JvmStatic
        fun getInstance() = instance
    }
}
