/*
 * Provides one shared ad-event callback, INSTANCE, which the result fragment wraps and hands to
 * its ad loader.
 */
package com.mc.cpyr.module_magic_camera.view.fragment

import app.ad.AdEvent as AdStatus

class AdStatusBlock : (AdStatus) -> Unit {

    companion object {
        @JvmField
        val INSTANCE = AdStatusBlock()
    }

    override fun invoke(adStatus: AdStatus) {
        adStatus.ordinal
    }
}
