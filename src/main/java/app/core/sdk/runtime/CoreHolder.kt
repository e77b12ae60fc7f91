/*
 * One global slot; reading core before it is set throws UninitializedPropertyAccessException.
 */
package app.core.sdk.runtime

import app.core.sdk.host.HostApp

/** Set by the Application at start. */
object CoreHolder {
    lateinit var core: HostApp
}
