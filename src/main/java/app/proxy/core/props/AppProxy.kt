/*
 * Keeps the first-launch time in MMKV's default instance.
 */
package app.proxy.core.props

import com.tencent.mmkv.MMKV
import io.reactivex.rxjava3.core.Single

/** The app's own lasting facts. */
class AppProxy {
    companion object {
        private const val BOOT_TIME = "app_boot_time"

        /** When the app was first launched (ms): stored the first time it is asked for. */
        fun getBootTime(): Single<Long> = Single.fromCallable {
            val store = MMKV.defaultMMKV()
            // A missing or zero value counts as unset: the first subscription stores the current
            // time, and later ones return it.
            store.getLong(BOOT_TIME, 0L).takeIf { it > 0 } ?: System.currentTimeMillis().also { store.putLong(BOOT_TIME, it) }
        }
    }
}
