/*
 * Wraps a Context to answer the package name it runs under.
 */
package app.core.sdk.host

import android.content.Context

/** The app that hosts the features. */
class HostApp(private val context: Context) {
    fun getPackageName(): String = context.packageName
}
