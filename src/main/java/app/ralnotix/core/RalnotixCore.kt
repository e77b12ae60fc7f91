/*
 * Holds the earn game's data as LiveData for the tab's presenters. The stage starts from MMKV and
 * goes back there through save. load fills the tasks, tips and config from the server's
 * "ralnotix/game" JSON on a worker thread and posts each one to the main thread.
 */
package app.ralnotix.core

import androidx.lifecycle.MutableLiveData
import app.ralnotix.core.common.data.config.GameConfig
import app.ralnotix.core.model.bean.RalnotixState
import app.ralnotix.core.model.bean.TaskData
import cn.zandroidvck.vckctsjoy.net.Api
import com.tencent.mmkv.MMKV
import kotlin.concurrent.thread

/** The earn game's data: its state (kept), the stage reward asked for, the tips, the tasks and the config (from the server). */
class RalnotixCore {
    @JvmField
    val internalState = MutableLiveData(RalnotixState(MMKV.defaultMMKV().decodeInt(STAGE_KEY, 70)))

    @JvmField
    val stageReward = MutableLiveData<Int>()

    @JvmField
    val stageTips = MutableLiveData<String>()

    @JvmField
    val taskData = MutableLiveData<TaskData>()

    @JvmField
    val gameConfig = MutableLiveData<GameConfig>()

    /** Fetches the game data off the main thread. */
    fun load() = thread {
        // A failing request is dropped silently, so the tasks, tips and config keep their old
        // values.
        runCatching { Api.getJson("ralnotix/game") }.onSuccess { json ->
            val tasks = json.getJSONArray("tasks").let { list ->
                (0 until list.length()).map { list.getJSONObject(it) }
                    .map { TaskData.Task(it.getString("title"), it.getDouble("reward").toFloat()) }
            }
            taskData.postValue(TaskData(tasks))
            stageTips.postValue(json.optString("tips"))
            gameConfig.postValue(GameConfig(json.getJSONObject("config")))
        }
    }

    fun save() {
        // Writes only when the state holds a value, keeping its currentStage for the next start.
        internalState.value?.let { MMKV.defaultMMKV().encode(STAGE_KEY, it.config.currentStage) }
    }

    private companion object {
        const val STAGE_KEY = "ralnotix_stage"
    }
}
