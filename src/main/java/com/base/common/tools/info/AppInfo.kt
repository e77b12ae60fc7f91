/*
 * Reads this app's version name from the package manager, giving an empty string when it is null.
 */
package com.base.common.tools.info

import app.base.lib.core.app.config.AppComponentHolder

/** This app's package information. */
object AppInfo {
    @JvmStatic
    fun getVersionName(): String = AppComponentHolder.baseAppComponent.context().let {
        it.packageManager.getPackageInfo(it.packageName, 0).versionName.orEmpty()
    }
}
