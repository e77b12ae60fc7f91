package app.ad.callback

/** Stand-in for the ad SDK's listener: hears the ad events of one showing. */
fun interface AdObserver {
    fun onChanged(result: Any?)
}
