package core.open.ads.base.cache

/** Stand-in for the ad SDK's cache of loaded full-screen ads: every ad counts as cached. */
class AdCache private constructor() {
    fun isCached(adName: String) = true

    companion object {
        @JvmField
        val instanceDelegate = lazy { AdCache() }

        @JvmStatic
        fun getInstance() = instanceDelegate.value
    }
}
