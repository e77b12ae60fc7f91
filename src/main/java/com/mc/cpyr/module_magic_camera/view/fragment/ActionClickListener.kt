/*
 * Handles taps on the result page's action buttons, choosing what to do from the action code fixed
 * at construction: unlock by video, share, or the back-button guide. Each branch calls back into
 * FenriZaResultFragment's companion helpers or reads its items list.
 */
package com.mc.cpyr.module_magic_camera.view.fragment

import android.view.View
import cn.zandroidvck.vckctsjoy.R
import app.common.util.ToastUtils as Toaster
import shared.magic.camera.data.MagicCameraState
import app.kits.core.common.EventTracker as Analytics

class ActionClickListener(private val action: Int, private val fragment: FenriZaResultFragment) :
    View.OnClickListener {

    /**
     * Action codes outside the three constants fall through the when and do nothing.
     */
    override fun onClick(v: View) {
        when (action) {
            TYPE_LOOK_VIDEO -> {
                Analytics.onEvent("Z_result_page_ad_vedio_click")
                MagicCameraState.track("Z_result_page_ad_vedio_click")
                // The effect request is sent before the ad dialog opens, and the dialog's
                // completion block is empty, so the request does not wait on the ad.
                FenriZaResultFragment.requestEffect(fragment)
                FenriZaResultFragment.showAdDialog(fragment, "effect_video") {

                }
            }

            TYPE_SHARE -> {
                Analytics.onEvent("Z_result_page_share_click")
                MagicCameraState.track("Z_result_page_share_click")
                val index = fragment.items.indexOfFirst { it.selected }
                if (index != -1) {
                    val selectedImage = fragment.items[index].image
                    Toaster.show(fragment.getString(R.string.result_fail_tips))
                }
            }

            TYPE_NEW_GUIDE -> {
                FenriZaResultFragment.showNewUserGuide(fragment)
            }
        }
    }

    companion object {
        const val TYPE_NEW_GUIDE = 0
        const val TYPE_SHARE = 1
        const val TYPE_LOOK_VIDEO = 2
    }
}
