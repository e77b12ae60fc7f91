package com.mckj.openlib.ui.scenes

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.props.console.FirstDayGate
import app.sdk.lib.battery.BatteryReader
import kotlin.concurrent.thread

/**
 * Starts the scenes: registered at app start for the system events, it opens the scene host for an
 * event's scene when the online config has its switch on and, with the first-day delay on, the
 * first day of launch is over.
 */
object SceneStarter : BroadcastReceiver() {
    private val scenes = mapOf<String?, String>(
        Intent.ACTION_USER_PRESENT to "unlock",
        Intent.ACTION_SCREEN_OFF to "lock_screen",
        Intent.ACTION_POWER_CONNECTED to "power",
        Intent.ACTION_POWER_DISCONNECTED to "power",
        Intent.ACTION_BATTERY_LOW to "battery",
    )

    @JvmStatic
    fun register(context: Context) {
        val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        scenes.keys.forEach { filter.addAction(it) }
        context.registerReceiver(this, filter)
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_BATTERY_CHANGED) return BatteryReader.BatteryLevel.update(intent)
        val name = if (intent.action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS) "home".takeIf { intent.getStringExtra("reason") == "homekey" } else scenes[intent.action]
        val scene = SceneConfig.of(name)?.takeIf { it.on } ?: return
        val delayed = SceneConfig.all()?.optJSONObject("first_delay")?.optBoolean("on") == true
        val app = context.applicationContext
        thread {
            if (delayed && FirstDayGate.isFirstDayOfLaunch()) return@thread
            app.startActivity(Intent(app, SceneActivity::class.java).putExtra(SceneActivity.EXTRA_SCENE, scene.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
