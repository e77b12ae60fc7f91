/*
 * Keeps the last ad config in volatile fields. A background fetch thread and a main-thread
 * coroutine write these fields, and any thread may read them. Readers see the defaults (no config,
 * no cross-promotion items, isCache false) until a fetch returns JSON and its parse succeeds. Each
 * refresh overwrites the previous result.
 */
package api.ad.config

import api.ad.config.model.position.AdConfigData
import api.ad.config.model.xyx.XyxConfigData
import api.ad.log.AdLogger
import api.task.TaskLauncher
import app.ad.helper.ConfigHelper
import cn.zandroidvck.vckctsjoy.net.Api
import com.vimedia.core.kinetic.config.ADConfig
import com.vimedia.core.kinetic.config.XYXConfig
import kotlin.concurrent.thread

/** The ad config from the ad config server: its answer, whether ads are loaded ahead, the positions and cross-promotion items. */
object AdConfigManager {
    /**
     * Replaced on every refresh; it only tells whether the fetch produced JSON and the parse did
     * not refuse it.
     */
    val adConfigResult = AdConfigResult()

    @Volatile
    var isCache = false
        private set

    @Volatile
    private var adConfig: AdConfigData? = null

    @Volatile
    var xyxConfig: XyxConfigData? = null
        private set

    @JvmStatic
    fun getInstance() = this

    fun getAdConfig() = adConfig

    /** Fetches the config off the main thread; once it arrives, parses it and starts the cache load. */
    fun refresh() {
        thread {
            val json = runCatching { Api.getJson("ad/config") }
                .onFailure { AdLogger.instance.log(5, "AdConfigManager", "ad config failed", it) }.getOrNull()
            // Set before parsing, so any reply reads as success until a parse failure below
            // replaces it.
            adConfigResult.response = AdConfigResult.Response(json != null)
            json ?: return@thread
            // A reply without the cache key reads as false, so nothing is loaded ahead.
            isCache = json.optBoolean("cache")
            TaskLauncher.launch {
                adConfig = try {
                    ConfigHelper.parseAdConfig(ADConfig(json))
                } catch (e: NullPointerException) {
                    AdLogger.instance.log(5, "AdConfigManager", "ad config refused", e)
                    adConfigResult.response = AdConfigResult.Response(false)
                    // Leaves before the assignment completes, so adConfig keeps its earlier value,
                    // and neither xyxConfig nor the cache load is touched.
                    return@launch null
                }
                // A reply without the xyx object sets xyxConfig back to null, even if an earlier
                // refresh filled it.
                xyxConfig = json.optJSONObject("xyx")?.let { ConfigHelper.parseXyxConfig(XYXConfig(it)) }
                ConfigHelper.startLoad()
                Unit
            }
        }
    }
}

class AdConfigResult {
    @Volatile
    internal var response: Response? = null

    fun getResponse() = response

    class Response(private val success: Boolean) {
        fun isSuccess() = success
    }
}
