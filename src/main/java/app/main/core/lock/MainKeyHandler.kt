/*
 * Writes each key reason, tagged with the activity's simple class name, to the "lock" log scope;
 * nothing else happens.
 */
package app.main.core.lock

import app.base.common.lib.log.vlog.VLog
import com.qq.x.bv.MainActivity

/** The home screen's answer to the home ("homekey") and recent-apps keys: it logs them. */
class MainKeyHandler(private val activity: MainActivity) {
    fun onKey(reason: String) {
        VLog.scoped("lock").log("${activity.javaClass.simpleName} key: $reason")
    }
}
