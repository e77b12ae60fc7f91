/*
 * Converts the SDK's ad and XYX configuration objects into the app's own data types, and starts a
 * one-time cache load. startLoad reads the latest config response and the cacheAble flag, and
 * launches startCacheLoad through TaskLauncher only when both allow it. parseAdConfig validates
 * its input, then passes the position list to parseAdPositions on the IO dispatcher.
 */
package app.ad.helper

import android.util.Log

import api.ad.config.AdConfigManager
import api.ad.config.model.position.AdConfigData
import api.ad.config.model.xyx.XyxConfigData
import api.ad.config.model.xyx.XyxItemData
import api.ad.log.AdLogger
import api.task.TaskLauncher
import app.ad.AdCacheState

import com.vimedia.core.kinetic.config.ADConfig
import com.vimedia.core.kinetic.config.XYXConfig
import com.vimedia.core.kinetic.config.XYXItem

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.withContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

object ConfigHelper {

    // Set once the delayed cache load has been launched, so it only starts once.
    val cacheStarted = AtomicBoolean(false)

    /**
     * Returns null if the load has already started, if the response is missing or unsuccessful, or
     * if caching is not allowed; otherwise it returns the launched job. cacheStarted is set only
     * on the launch path, so a later call can try again after a failed check.
     */
    fun startLoad(): Job? =
        if (cacheStarted.get()) {
            null
        } else {
            val response = AdConfigManager.getInstance().adConfigResult.getResponse()
            AdLogger.instance.log(Log.INFO, "ConfigHelper", "startLoad: response:${response?.isSuccess()}", null)
            if (response != null && response.isSuccess()) {
                val cacheAble = AdCacheState.instance.cacheAble.get()
                AdLogger.instance.log(Log.INFO, "ConfigHelper", "startLoad: cacheAble:$cacheAble", null)
                if (cacheAble) {
                    cacheStarted.set(true)
                    TaskLauncher.launch { startCacheLoad() }
                } else {
                    null
                }
            } else {
                null
            }
        }

    /**
     * A null config or a null or empty position list throws NullPointerException before any work
     * is dispatched.
     */
    suspend fun parseAdConfig(adConfig: ADConfig?): AdConfigData {
        if (adConfig == null) {
            throw NullPointerException("parseAdConfig error, adConfig is null")
        }
        val adPositionList = adConfig.positionList
        if (adPositionList.isNullOrEmpty()) {
            throw NullPointerException("parseAdConfig error, adConfig.adPositionList is empty")
        }
        return withContext(Dispatchers.IO) {
            parseAdPositions(adPositionList)
        }
    }

    fun parseXyxConfig(xyxConfig: XYXConfig?): XyxConfigData {
        if (xyxConfig == null) {
            throw NullPointerException("parseXyxConfig error, config is null")
        }
        // Any null source list stays null in the result rather than becoming empty.
        return XyxConfigData(
            videoList = xyxConfig.videoList?.convertItems(),
            popList = xyxConfig.popList?.convertItems(),
            actionList = xyxConfig.actionList?.convertItems(),
            itemList = xyxConfig.itemList?.convertItems(),
            toolList = xyxConfig.toolList?.convertItems(),
        )
    }

    /**
     * Item type 3 becomes 2 and every other value becomes 1: for example, 3 gives 2, 1 gives 1 and
     * 5 gives 1. The source item is kept in data.
     */
    private fun List<XYXItem>.convertItems() = this.map {
        XyxItemData(
            image = it.image,
            type = if (it.type == 3) 2 else 1,
            title = it.title,
            desc = it.desc,
            icon = it.icon,
            linkUrl = it.linkUrl,
            open = it.open,
            openParam = it.openParam,
            data = it,
        )
    }

}
