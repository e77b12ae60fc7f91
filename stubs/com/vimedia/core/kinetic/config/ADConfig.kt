/*
 * Stand-in for the ad-aggregation SDK's config model: the ad positions and cross-promotion items of its config,
 * read from the JSON the ad config server sends.
 */
package com.vimedia.core.kinetic.config

import org.json.JSONArray
import org.json.JSONObject

class ADConfig(json: JSONObject) {
    val positionList: ADPositionList? = json.optJSONArray("positions")?.let { list ->
        ADPositionList().apply { for (i in 0 until list.length()) add(list.optJSONObject(i)?.let(::ADPosition)) }
    }

    class ADPositionList : ArrayList<ADPosition?>()

    class ADPosition(json: JSONObject) {
        val name = json.stringOrNull("name")
        val type = if (json.has("type")) json.getInt("type") else null
        val strategy = json.stringOrNull("strategy")
    }
}

class XYXConfig(json: JSONObject) {
    val videoList = items(json.optJSONArray("videoList"))
    val popList = items(json.optJSONArray("popList"))
    val actionList = items(json.optJSONArray("actionList"))
    val itemList = items(json.optJSONArray("itemList"))
    val toolList = items(json.optJSONArray("toolList"))

    private fun items(list: JSONArray?) = list?.let { List(it.length()) { i -> XYXItem(it.getJSONObject(i)) } }
}

class XYXItem(json: JSONObject) {
    val image = json.stringOrNull("image")
    val type = json.optInt("type")
    val title = json.stringOrNull("title")
    val desc = json.stringOrNull("desc")
    val icon = json.stringOrNull("icon")
    val linkUrl = json.stringOrNull("linkUrl")
    val open = json.stringOrNull("open")
    val openParam = json.stringOrNull("openParam")
}

private fun JSONObject.stringOrNull(key: String) = if (isNull(key)) null else getString(key)
