/*
 * Turns the SDK's position list into AdConfigData, copying name, type and strategy, and logs each
 * kept position at info level.
 */
package app.ad.helper

import android.util.Log

import api.ad.config.model.position.AdConfigData
import api.ad.config.model.position.AdPositionData
import api.ad.log.AdLogger

import com.vimedia.core.kinetic.config.ADConfig

internal fun parseAdPositions(
    positionList: ADConfig.ADPositionList
) = AdConfigData(
    positionList.mapNotNull {
        // Null entries and entries missing name, type or strategy are silently dropped, so the
        // result can be empty even for a non-empty input.
        it ?: return@mapNotNull null
        AdPositionData(
            name = it.name ?: return@mapNotNull null,
            type = it.type ?: return@mapNotNull null,
            strategy = it.strategy ?: return@mapNotNull null,
        )
    }.onEach {
        // Runs after filtering, so dropped entries leave no trace in the log.
        AdLogger.instance.log(Log.INFO, "ConfigHelper", "parseAdConfig: adData:$it", null)
    }
)
