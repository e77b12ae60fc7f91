package pipe.ad

/** Stand-in for the ad SDK's names: an ad key is its own placement name. */
object AdNames {
    fun resolve(adKey: String) = adKey
}
