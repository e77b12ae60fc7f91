package api.ad.config.model.xyx

/** The cross-promotion items of the ad config, by where they show. */
data class XyxConfigData(
    val videoList: List<XyxItemData>?,
    val popList: List<XyxItemData>?,
    val actionList: List<XyxItemData>?,
    val itemList: List<XyxItemData>?,
    val toolList: List<XyxItemData>?,
)

/** A cross-promotion item; type 2 is a video, 1 anything else. */
data class XyxItemData(
    val image: String?,
    val type: Int,
    val title: String?,
    val desc: String?,
    val icon: String?,
    val linkUrl: String?,
    val open: String?,
    val openParam: String?,
    val data: Any?,
)
