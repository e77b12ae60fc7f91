package api.ad.config.model.position

/** The ad positions of the ad config. */
data class AdConfigData(val list: List<AdPositionData>)

/** An ad position: its name, its kind of ad (0 splash, 1 interstitial, 2 rewarded video, others shown in place) and its strategy. */
data class AdPositionData(val name: String, val type: Int, val strategy: String)
