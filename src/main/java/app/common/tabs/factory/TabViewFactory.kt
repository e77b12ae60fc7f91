/*
 * Callers fix the types of context, tab, params and built view.
 */
package app.common.tabs.factory

/** Makes the custom view of a tab from its params. */
interface TabViewFactory<C, T, P, V> {
    fun create(context: C, tab: T, params: P): V
}
