package ads.callback

/** Stand-in for the ad SDK's status listener. */
fun interface AdStatusConsumer<T> {
    fun accept(status: T)
}
