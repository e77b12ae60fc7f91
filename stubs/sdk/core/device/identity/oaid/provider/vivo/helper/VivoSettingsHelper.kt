/*
 * Stand-in for the device-id SDK's helper of the id content provider some devices have
 * (content://com.vivo.vms.IdProvider): whether the device has it, and the id it gives.
 */
package sdk.core.device.identity.oaid.provider.vivo.helper

import android.annotation.SuppressLint
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper

class VivoSettingsHelper private constructor(context: Context) {
    @JvmField
    val context: Context = context.applicationContext

    @JvmField
    val supported = this.context.contentResolver.acquireContentProviderClient(AUTHORITY)?.let {
        @Suppress("DEPRECATION") it.release()
        true
    } ?: false

    /** Reads the id of a type (0: OAID) into [oaid]. */
    fun query(type: Int, pkg: String?) {
        val uri = Uri.parse("content://$AUTHORITY/IdentifierId/" + listOf("OAID", "VAID", "AAID")[type] + (pkg?.let { "_$it" } ?: ""))
        context.contentResolver.query(uri, null, null, null, null)?.use {
            if (it.moveToNext()) oaid = it.getString(it.getColumnIndexOrThrow("value"))
        }
    }

    companion object {
        const val AUTHORITY = "com.vivo.vms.IdProvider"

        @JvmField
        @Volatile
        var oaid: String? = null

        @JvmField
        var observer: OaidObserver? = null

        @JvmField
        val handler = Handler(Looper.getMainLooper())

        @SuppressLint("StaticFieldLeak")
        internal var instance: VivoSettingsHelper? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context) = instance ?: VivoSettingsHelper(context).also { instance = it }
    }
}

/** Reads the id again when the provider says it changed. */
class OaidObserver(handler: Handler, private val type: Int, private val pkg: String?) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        VivoSettingsHelper.instance?.query(type, pkg)
    }
}
