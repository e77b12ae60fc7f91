/*
 * Four visibility and availability flags of the earn tab, read from the game data's "config"
 * object.
 */
package app.ralnotix.core.common.data.config

import org.json.JSONObject

/** What the earn tab shows and has pending, from the game data of the server. */
data class GameConfig(
    @JvmField val phoneVisible: Boolean,
    @JvmField val lotteryVisible: Boolean,
    @JvmField val stageRewardAvailable: Boolean,
    @JvmField val cashOutAvailable: Boolean
) {
    /**
     * optBoolean reads a missing or non-boolean key as false, so {"phoneVisible":true} sets only
     * phoneVisible.
     */
    constructor(json: JSONObject) : this(
        json.optBoolean("phoneVisible"), json.optBoolean("lotteryVisible"),
        json.optBoolean("stageRewardAvailable"), json.optBoolean("cashOutAvailable")
    )
}
