package com.mc.cpyr.wxsdk

import android.content.Context
import androidx.fragment.app.Fragment

/** Stand-in for the WeChat SDK wrapper: the share goes through SocialManager. */
class WXManager(@Suppress("UNUSED_PARAMETER") context: Context, @Suppress("UNUSED_PARAMETER") fragment: Fragment) {
    companion object
}
