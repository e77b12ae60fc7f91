package com.news.feed.core

/** The feed server's parameters: the app's key, the channel and the user. */
object Config {
    val first = "vckctsjoy"
    val second = "recommend"
    val third = ""
}
