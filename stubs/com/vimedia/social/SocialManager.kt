package com.vimedia.social

import android.util.Log

/** Stand-in for the social-share SDK: the WeChat agent is there; a share writes its parameters to the log (tag "SocialManager"). */
class SocialManager private constructor() {
    fun isSupportSocialAgent(@Suppress("UNUSED_PARAMETER") agent: Int) = true

    fun share(params: Map<*, *>) {
        Log.i("SocialManager", "share ${params.toSortedMap(compareBy { it.toString() })}")
    }

    companion object {
        private val instance = SocialManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
