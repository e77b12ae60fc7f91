package com.magic.camera.core.dialog

import androidx.fragment.app.DialogFragment
import com.magic.camera.core.prefs.SpUtils

/** The home interstitial, owed once each time show_home_ad_status is set. */
class HomeAdDialog : DialogFragment() {
    override fun onStart() {
        super.onStart()
        SpUtils.getInstance().prefs.putBoolean("show_home_ad_status", false)
        dismissAllowingStateLoss()
    }
}
