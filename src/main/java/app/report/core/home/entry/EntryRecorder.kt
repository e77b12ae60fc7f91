/*
 * Global fields naming how and where the user came in; both are null until set.
 */
package app.report.core.home.entry

/** How the user came to the feature on screen, for the reports. */
object EntryRecorder {
    @JvmField
    var source: EntrySource? = null

    @JvmField
    var model: EntryModel? = null
}

enum class EntrySource { TAB }

enum class EntryModel { RALNOTIX, PHRASE, LOTTERY }
