package app.baselib.adapter

typealias TypedListAdapter = com.frame.core.lib.common.adapter.MultiAdapter
