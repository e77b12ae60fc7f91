package app.proxy.core.props.online

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.kits.core.common.ConfigState
import cn.zandroidvck.vckctsjoy.net.Api
import kotlin.concurrent.thread

/** The online config (tab list, switches), fetched from the server into ConfigState.source. */
object OnlineConfigManager {
    /** Fetches off the main thread; without force only when none has arrived yet. */
    fun refresh(force: Boolean) {
        if (!force && ConfigState.source.value != null) return
        thread {
            runCatching { Api.getJson("config") }
                .onSuccess { Handler(Looper.getMainLooper()).post { ConfigState.source.value = it } }
                .onFailure { Log.w("OnlineConfig", "refresh failed", it) }
        }
    }
}
