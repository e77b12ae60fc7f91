/*
 * Tracks which positions have been preloaded, in a synchronized set. AdCacheLoad fills the set
 * when it runs, and startCacheLoad reads it to skip repeats. Each load then asks AdManager to
 * preload that position by its name.
 */
package app.ad.load.cache

import api.ad.config.model.position.AdConfigData
import api.ad.config.model.position.AdPositionData
import api.ad.log.AdLogger
import app.ad.AdManager
import app.ad.load.core.IAdLoad
import java.util.Collections

/** The positions loaded ahead into the ad cache. */
object AdCacheManager {
    /**
     * Compares data classes by value, so entries that share name, type and strategy count as one.
     */
    private val loaded = Collections.synchronizedSet(HashSet<AdPositionData>())

    @JvmStatic
    fun getInstance() = this

    /** The positions of one kind of ad. */
    fun getPositionList(adConfig: AdConfigData, type: Int) = adConfig.list.filter { it.type == type }

    fun hasCacheLoad(position: AdPositionData) = position in loaded

    internal fun add(position: AdPositionData) = loaded.add(position)
}

/** Loads the ad of a position ahead, through the ad SDK. */
class AdCacheLoad(private val position: AdPositionData) : IAdLoad {
    override fun load() {
        AdCacheManager.add(position)
        AdLogger.instance.log(4, "AdCacheLoad", "preload ${position.name}", null)
        AdManager.getInstance().preload(position.name)
    }
}
