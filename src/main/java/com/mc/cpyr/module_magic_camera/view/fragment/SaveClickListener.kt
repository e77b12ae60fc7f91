/*
 * Saves the selected result image when the save button is tapped. It reports the click, writes the
 * bitmap through ImageSaver in the fragment's lifecycle scope, then updates the item's saved flag,
 * the button label and a result toast.
 */
package com.mc.cpyr.module_magic_camera.view.fragment

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.lifecycleScope
import cn.zandroidvck.vckctsjoy.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.base.common.lib.log.vlog.VLog
import shared.magic.camera.data.MagicCameraState
import shared.magic.camera.data.storage.ImageSaver
import app.kits.core.common.EventTracker as Analytics

class SaveClickListener(private val fragment: FenriZaResultFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        Analytics.onEvent("Z_result_page_save_click")
        MagicCameraState.track("Z_result_page_save_click")
        val saveBtn = v as AppCompatButton
        // Disabled at once so a second tap cannot start another save. It is re-enabled here only
        // when there is no bitmap.
        saveBtn.isEnabled = false
        val checkBitmap = fragment.items[fragment.selectedIndex].image?.bitmap
        VLog.scoped("magic:cam").log("点击保存 resultImg = $checkBitmap")
        checkBitmap ?: run { saveBtn.isEnabled = true; return }
        // The item is captured before launching, so the outcome is recorded on the item that was
        // tapped even if the selection changes while saving.
        val item = fragment.items[fragment.selectedIndex]
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            ImageSaver.save(fragment.requireContext(), checkBitmap).also {
                VLog.scoped("magic:cam").log("保存结果 = $it")
                // The button stays disabled after both success and failure. The fragment enables
                // it again when an unsaved item is selected.
                if (it) {
                    item.saved = true
                    saveBtn.text = "已保存"
                    FenriZaResultFragment.showSaveToast(
                        fragment,
                        fragment.getString(R.string.result_save_suc_tips),
                        it
                    )
                } else {
                    item.saved = false
                    saveBtn.text = "保存失败"
                    FenriZaResultFragment.showSaveToast(
                        fragment,
                        fragment.getString(R.string.result_save_fail_tips), it
                    )
                }
            }
        }
    }
}
