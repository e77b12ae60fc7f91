/*
 * After a fixed delay, builds one preload for every splash, interstitial and rewarded-video
 * position that is not yet cached, and hands each preload to AdLoadManager. It reads the cache
 * flag and the config from AdConfigManager, so it relies on refresh having stored them before the
 * delay ends. Otherwise it logs the reason and loads nothing.
 */
package app.ad.helper

import android.util.Log

import api.ad.config.AdConfigManager
import api.ad.config.model.position.AdPositionData
import api.ad.log.AdLogger
import app.ad.load.AdLoadManager
import app.ad.load.cache.AdCacheLoad
import app.ad.load.cache.AdCacheManager
import app.ad.load.core.IAdLoad

import kotlinx.coroutines.delay

internal suspend fun startCacheLoad(): Unit? {
    // Waits 5 seconds (5 * 1000 ms) before the cache flag and config are read.
    delay(5 * 1000)
    val adCacheManager = AdCacheManager.getInstance()
    val adLoadList: ArrayList<IAdLoad>? = if (!AdConfigManager.getInstance().isCache) {
        AdLogger.instance.log(Log.INFO, "AdCacheManager", "createCacheAdLoad error: isCache == false", null)
        null
    } else {
        val adConfig = AdConfigManager.getInstance().getAdConfig()
        if (adConfig == null) {
            AdLogger.instance.log(Log.INFO, "AdCacheManager", "createCacheAdLoad error: adConfig == null", null)
            null
        } else {
            // Keeps first-seen order across lists 0, 1 and 2, and drops positions that are equal
            // by equals.
            val positionSet = LinkedHashSet<AdPositionData>()
            adCacheManager.getPositionList(adConfig, 0)?.let { positionSet.addAll(it) }
            adCacheManager.getPositionList(adConfig, 1)?.let { positionSet.addAll(it) }
            adCacheManager.getPositionList(adConfig, 2)?.let { positionSet.addAll(it) }
            // A config that holds only types 3 and 4 leaves the set empty, so null is returned and
            // nothing loads.
            if (positionSet.isNotEmpty()) {
                val list = ArrayList<IAdLoad>()
                // A position is recorded only when its AdCacheLoad runs, so this check sees
                // earlier runs, not positions queued in this loop.
                for (position in positionSet) {
                    // Positions that already have a cache load are skipped, so the list may be
                    // empty.
                    if (!adCacheManager.hasCacheLoad(position)) {
                        list.add(AdCacheLoad(position))
                    }
                }
                list
            } else {
                null
            }
        }
    }
    // Null when no list was built. Unit otherwise, even for an empty list.
    return adLoadList?.forEach { AdLoadManager.getInstance().load(it) }
}
