/*
 * Names the ad types, each with the string that a deep link uses for it.
 */
package com.business.module.deeplink.data

/** The ad types a deep link "/<type>/<page>" can open the splash with. */
enum class AdType(@JvmField val type: String) {
    SPLASH("splash"),
    INTERSTITIAL("interstitial"),
    REWARD("reward"),
}
