/*
 * Gives the multi-item adapter a second name, with no behaviour of its own.
 */
package app.baselib.adapter

typealias TypedListAdapter = app.common.core.lib.base.adapter.MultiItemAdapter
