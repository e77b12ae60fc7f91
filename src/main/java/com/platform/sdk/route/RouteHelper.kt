package com.platform.sdk.route

import com.alibaba.android.arouter.launcher.ARouter

object RouteHelper {
    /** The page or service at the path, null when no route serves it. */
    fun navigate(path: String): Any? = ARouter.getInstance().build(path).navigation()
}
