/*
 * Exposes one dialog style resource id as a static call for Java callers.
 */
package app.base.lib.core.app.config

import cn.zandroidvck.vckctsjoy.R

/** The app's dialog themes. */
object DialogConfig {
    @JvmStatic
    fun dialogTheme() = R.style.ChangeBgBottomDialog
}
