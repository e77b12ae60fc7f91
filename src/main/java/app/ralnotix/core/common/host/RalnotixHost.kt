/*
 * Lets the earn tab's presenters reach the page's RalnotixCore.
 */
package app.ralnotix.core.common.host

import app.ralnotix.core.RalnotixCore

/** The page that holds the earn tab's presenters: it gives them the game's data. */
interface RalnotixHost {
    val core: RalnotixCore
}
