/*
 * Short toasts; the one-argument form falls back to the app-wide context, so callers need no
 * Activity.
 */
package app.common.util

import android.content.Context
import android.widget.Toast
import app.base.lib.core.app.config.AppComponentHolder

object ToastUtils {
    @JvmStatic
    fun show(msg: String) = show(AppComponentHolder.baseAppComponent.context(), msg)

    @JvmStatic
    fun show(context: Context, msg: String) = Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
}
