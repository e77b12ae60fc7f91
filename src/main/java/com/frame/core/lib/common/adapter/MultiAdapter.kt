/*
 * Gives MultiItemAdapter a second name in this package; both names are one type.
 */
package com.frame.core.lib.common.adapter

typealias MultiAdapter = app.common.core.lib.base.adapter.MultiItemAdapter
