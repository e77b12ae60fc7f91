/*
 * Wraps an activity as a context and gives it ARouter's shared instance, from which navigations
 * from that activity are built.
 */
package com.common.lib.core.app.base.navigation

import android.app.Activity
import android.content.ContextWrapper
import com.alibaba.android.arouter.launcher.ARouter

/** An activity's context with the router that builds its navigations. */
class NavigationContext(activity: Activity) : ContextWrapper(activity) {
    @JvmField
    val router: ARouter = ARouter.getInstance()
}
