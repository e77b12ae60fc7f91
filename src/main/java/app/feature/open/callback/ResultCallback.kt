/*
 * A fun interface, so a Kotlin lambda can stand in for it.
 */
package app.feature.open.callback

/** What a popup reports to its host when it is done. */
fun interface ResultCallback<T> {
    fun onResult(result: T)
}
