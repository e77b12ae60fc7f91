/*
 * Global holder that BaseViewModel reads; reading it before it is set throws.
 */
package app.base.lib.core.app.config

import app.base.lib.core.app.di.BaseAppComponent

/** Set by the Application at start. */
object AppComponentHolder {
    lateinit var baseAppComponent: BaseAppComponent
}
