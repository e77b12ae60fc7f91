/*
 * One unit of ad loading; AdLoadManager runs it by calling load.
 */
package app.ad.load.core

/** A load of an ad. */
interface IAdLoad {
    fun load()
}
