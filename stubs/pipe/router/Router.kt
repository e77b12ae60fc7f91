package pipe.router

import com.alibaba.android.arouter.launcher.ARouter

/** Stand-in for the kit's router: the service at a route, through ARouter (null when none is there). */
object Router {
    fun find(path: String): Any? = ARouter.getInstance().build(path).navigation()
}
