package com.mckj.openlib.ui.scenes

import app.kits.core.common.ConfigState
import app.open.lib.module.scenes.SceneData
import app.sdk.lib.ui.model.AnimationConfig
import app.sdk.lib.ui.model.InfoItem
import app.sdk.lib.ui.model.PopupContent
import app.sdk.lib.ui.model.PopupText
import core.steps.lib.common.flow.path.FlowPath
import core.steps.lib.common.flow.path.FlowStep
import org.json.JSONObject

/** A scene's settings in the online config ("scenes" → its name): its switch, texts and flow path. */
class SceneConfig(val name: String, private val json: JSONObject) {
    val on get() = json.optBoolean("on")

    fun flowPath(): FlowPath {
        val steps = json.optJSONArray("steps")
        return FlowPath(name, (0 until (steps?.length() ?: 0)).map { i ->
            steps!!.optJSONObject(i)?.let { FlowStep(it.optString("ad"), it.optString("label")) }
        })
    }

    fun sceneData(): SceneData {
        val summary = json.optJSONObject("summary") ?: JSONObject()
        val result = json.optJSONObject("result") ?: JSONObject()
        val info = summary.optJSONArray("info")
        fun item(i: Int) = info?.optJSONArray(i)?.let { InfoItem(it.optString(0), it.optString(1)) }
        return SceneData(
            name,
            json.optBoolean("close"),
            PopupContent(summary.optString("title"), summary.optString("sub_title"), summary.optString("next"), null, 0, null, item(0), item(1), item(2)),
            PopupText(result.optString("title"), result.optString("description"), "", null, 0, null),
            AnimationConfig("open/lottieFiles/$name/images", "open/lottieFiles/$name/data.json", intArrayOf(0, 48), intArrayOf(48, 96), intArrayOf(96, 145)),
            json.optInt("close_seconds"),
        )
    }

    companion object {
        fun all(): JSONObject? = ConfigState.source.value?.optJSONObject("scenes")

        fun of(name: String?): SceneConfig? = name?.let { all()?.optJSONObject(it) }?.let { SceneConfig(name, it) }
    }
}
