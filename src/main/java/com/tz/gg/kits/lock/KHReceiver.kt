package com.tz.gg.kits.lock

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.main.core.lock.MainKeyHandler

/** Tells the handler of home and recent-apps key presses while the context it registers with lives. */
class KHReceiver(private val handler: MainKeyHandler) : BroadcastReceiver() {
    fun register(context: Context) {
        context.registerReceiver(this, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
        (context as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) context.unregisterReceiver(this)
        })
    }

    override fun onReceive(context: Context, intent: Intent) {
        intent.getStringExtra("reason")?.let { handler.onKey(it) }
    }
}
