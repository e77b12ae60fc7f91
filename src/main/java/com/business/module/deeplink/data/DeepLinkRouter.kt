/*
 * Singleton reached through holder.instance. For every query it fetches the route table on a new
 * thread and answers on the main thread.
 */
package com.business.module.deeplink.data

import android.os.Handler
import android.os.Looper
import cn.zandroidvck.vckctsjoy.net.Api
import kotlin.concurrent.thread

/** Looks a deep-link path up in the server's route table (deeplink/routes: path to page route). */
class DeepLinkRouter private constructor() {
    /** Calls back on the main thread with the page route of path, or "" when there is none. */
    fun queryRoute(path: String, callback: (String) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        thread {
            // A failed request and a path missing from the table both give an empty route.
            val route = runCatching { Api.getJson("deeplink/routes").optString(path) }.getOrDefault("")
            main.post { callback(route) }
        }
    }

    object Holder {
        val instance = DeepLinkRouter()
    }

    companion object {
        @JvmField
        val holder = Holder
    }
}
