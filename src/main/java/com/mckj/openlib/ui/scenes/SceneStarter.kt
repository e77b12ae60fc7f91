package com.mckj.openlib.ui.scenes

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.sdk.lib.battery.BatteryReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Starts the scenes: registered at app start for the system events, it opens the scene host for an
 * event's scene when the online config has its switch on and, with the first-day delay on, the
 * calendar day of the first launch is over.
 */
object SceneStarter : BroadcastReceiver() {
    private const val FIRST_LAUNCH = "first_launch"
    private val scenes = mapOf<String?, String>(
        Intent.ACTION_USER_PRESENT to "unlock",
        Intent.ACTION_SCREEN_OFF to "lock_screen",
        Intent.ACTION_POWER_CONNECTED to "power",
        Intent.ACTION_POWER_DISCONNECTED to "power",
        Intent.ACTION_BATTERY_LOW to "battery",
    )

    @JvmStatic
    fun register(context: Context) {
        val prefs = context.getSharedPreferences("scenes", Context.MODE_PRIVATE)
        if (!prefs.contains(FIRST_LAUNCH)) prefs.edit().putLong(FIRST_LAUNCH, System.currentTimeMillis()).apply()
        val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        scenes.keys.forEach { filter.addAction(it) }
        context.registerReceiver(this, filter)
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_BATTERY_CHANGED) return BatteryReader.BatteryLevel.update(intent)
        val name = if (intent.action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS) "home".takeIf { intent.getStringExtra("reason") == "homekey" } else scenes[intent.action]
        val scene = SceneConfig.of(name)?.takeIf { it.on } ?: return
        val day = SimpleDateFormat("yyyyMMdd", Locale.US)
        val firstDay = day.format(Date(context.getSharedPreferences("scenes", Context.MODE_PRIVATE).getLong(FIRST_LAUNCH, 0))) == day.format(Date())
        if (firstDay && SceneConfig.all()?.optJSONObject("first_delay")?.optBoolean("on") == true) return
        context.startActivity(Intent(context, SceneActivity::class.java).putExtra(SceneActivity.EXTRA_SCENE, scene.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
