/*
 * Resolves a tab's fragment through ARouter; a navigation result that is not a Fragment comes back
 * as null.
 */
package app.kits.core.tab.route

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter

/** A tab's page: the fragment at an ARouter path, null while no route serves it. */
class RoutePage(@JvmField val path: String) {
    fun createPage(): Fragment? = ARouter.getInstance().build(path).navigation() as? Fragment
}
