package com.qq.ui.changebg

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.changebg.module.view.dialog.viewmodel.ShareViewModel
import app.ui.core.base.page.BaseActivity
import cn.zandroidvck.vckctsjoy.R
import com.alibaba.android.arouter.launcher.ARouter
import com.app.common.background.viewmodel.ThumbnailViewModel
import com.app.common.ui.shared.viewmodel.SelectionViewModel
import com.app.feature.changebg.ui.viewmodel.EditViewModel
import com.bumptech.glide.Glide
import com.mc.cpyr.molule_change_background.sticker.StickerView
import com.qq.ui.changebg.databinding.ChangeBgActivityEditBinding

/**
 * The editor: the picked photo as a sticker over the template, the strip of the template's category to change it,
 * and two panels: editing (cancel, add, save) and saved (continue editing, share).
 */
class ChangeBgEditActivity : BaseActivity() {
    private lateinit var binding: ChangeBgActivityEditBinding
    private val provider by lazy { ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()) }

    fun getStickerView(): StickerView = binding.stickerView

    override fun initBinding(bundle: android.os.Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.change_bg_activity_edit)
    }

    override fun initView() {
        Glide.with(this).load(intent.getStringExtra("current_image_url")).into(binding.ivBackground)
        Glide.with(this).load(intent.data).into(binding.stickerView)
        provider.get(EditViewModel::class.java).photo.observe(this) { Glide.with(this).load(it.uri).into(binding.stickerView) }
        provider.get(SelectionViewModel::class.java).selectedKey.observe(this) { Glide.with(this).load(it).into(binding.ivBackground) }
        provider.get(ThumbnailViewModel::class.java).thumbnailData.observe(this) { data ->
            val key = data.entries.firstOrNull { e -> e.value.any { it.key == intent.getStringExtra("current_image_url") } }?.key
            if (key != null && supportFragmentManager.findFragmentById(R.id.ll_part2) == null) {
                val strip = ARouter.getInstance().build("/change/background/thumbnail").withString("TEST_FRAGMENT", key).navigation() as Fragment
                supportFragmentManager.beginTransaction().add(R.id.ll_part2, strip).commit()
            }
        }
        listOf(binding.ivBack, binding.btnCancel, binding.btnAdd, binding.btnContinue, binding.btnShare).forEachIndexed { kind, view ->
            view.setOnClickListener { BackgroundEditAction(kind, this).invoke(it) }
        }
        binding.btnSave.setOnClickListener { save() }
    }

    /** Shows the saved panel with the composed picture, ready to share. */
    private fun save() {
        binding.stickerView.locked = true
        binding.llPart1.visibility = View.INVISIBLE
        binding.llPart2.visibility = View.INVISIBLE
        binding.llPart3.visibility = View.VISIBLE
        val area = binding.editArea
        val picture = Bitmap.createBitmap(area.width.coerceAtLeast(1), area.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        area.draw(Canvas(picture))
        provider.get(ShareViewModel::class.java).shareBitmap.value = picture
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        BackgroundEditAction(0, this).invoke(binding.ivBack)
    }

    companion object {
        @JvmStatic
        fun getBinding(activity: ChangeBgEditActivity) = activity.binding

        @JvmStatic
        fun showExitDialog(activity: ChangeBgEditActivity, title: String, message: String) {
            AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton("退出") { _, _ -> activity.finish() }
                .setNegativeButton("取消", null)
                .show()
        }
    }
}
