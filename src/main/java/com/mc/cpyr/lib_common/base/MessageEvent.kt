package com.mc.cpyr.lib_common.base

/** A message for the user, shown as a toast. */
class MessageEvent(@JvmField val message: String)
