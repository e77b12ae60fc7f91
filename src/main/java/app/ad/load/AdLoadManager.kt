/*
 * Starts a load by calling its load method directly, on the caller's thread.
 */
package app.ad.load

import app.ad.load.core.IAdLoad

object AdLoadManager {
    @JvmStatic
    fun getInstance() = this

    fun load(adLoad: IAdLoad) = adLoad.load()
}
