package com.news.feed.core

import sdk.core.device.identity.DeviceIdentity

/** The feed server's parameters: the app's key, the channel and the user (the device id). */
object Config {
    val first = "vckctsjoy"
    val second = "recommend"
    val third get() = DeviceIdentity.oaid
}
