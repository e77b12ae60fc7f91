/*
 * Shows a face-effect result page: a horizontal list of effect items, a preview image, and save,
 * share and unlock controls. Data arrives on two streams. MagicCameraState.resultEvent supplies
 * the unlocked config that rebuilds the items and triggers an effect request. The view model's
 * resultLiveData returns the Base64 effect image, which is stored on the selected item and shown.
 * Until an item's image is ready, the preview shows a blurred copy of the source bitmap. The
 * companion helpers are shared with ActionClickListener and SaveClickListener, which read items
 * and selectedIndex directly.
 */
package com.mc.cpyr.module_magic_camera.view.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.zandroidvck.vckctsjoy.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.mmkv.MMKV
import app.ad.AdContainer
import app.ad.AdManager
import app.ad.AdEvent as AdStatus
import app.ad.AdDialogFragment
import shared.base.kit.common.ext.state.AdState
import shared.bus.core.base.event.MessageBus
import shared.image.glide.GlideApp
import app.ad.AdConsumer as ActionBlockWrapper
import app.ad.AdConsumer
import shared.magic.camera.base.anim.ScaleAnimator
import com.mc.cpyr.lib_common.dialog.DialogHelper as DialogManager
import shared.magic.camera.base.page.BaseBindingFragment
import shared.magic.camera.data.FaceType
import shared.magic.camera.data.MagicCameraState
import app.ad.AdRender
import shared.magic.camera.data.dialog.TipsDialog
import app.fenriza.feature.data.config.FenriZaConfig as MagicCameraConfig
import shared.magic.camera.data.viewmodel.MagicResultViewModel
import shared.magic.camera.ui.databinding.MagicFragmentResultBinding
import shared.magic.camera.ui.dialog.callback.RewardCallback
import shared.magic.camera.ui.dialog.list.ResultAdapter
import shared.magic.camera.ui.dialog.popup.NewUserGuideDialog
import shared.magic.camera.ui.dialog.popup.ToastDialog
import app.fenriza.feature.ui.model.FenriZaItem as ResultItem
import app.fenriza.feature.ui.model.FenriZaItem.FenriZaSourceImage as MagicCameraSourceImage
import shared.magic.camera.ui.util.BitmapBlurrer
import app.fenriza.result.MagicResultItems
import app.kits.core.common.EventTracker as Analytics
import app.core.common.service.audit.AuditSwitch as AdSwitch

@Route(path = "/magic/camera/result")
class FenriZaResultFragment :
    BaseBindingFragment<MagicFragmentResultBinding, MagicResultViewModel>() {

    /**
     * Created on first use, so the dialog helper is bound to this fragment only when a dialog is
     * first shown.
     */
    val dialogManager: DialogManager by lazy { DialogManager(this) }

    lateinit var adapter: ResultAdapter

    /**
     * Lazily obtained from this fragment's ViewModelProvider with the no-argument factory, so one
     * instance is kept for the fragment's scope and is what getViewModel hands to the base class.
     */
    val magicViewModel: MagicResultViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(MagicResultViewModel::class.java)
    }

    override fun getViewModel(): MagicResultViewModel = magicViewModel


    /**
     * Null until resultEvent delivers an unlocked AdState. While it is null, requestEffect sends
     * an empty image with FaceType.BACK_CHILDHOOD, and the item list is built from null.
     */
    var resultData: MagicCameraConfig? = null

    /**
     * 用于判断是否显示广告的 KV
     */
    val kvStore: MMKV = MMKV.defaultMMKV()

    /**
     * Hides the loading tips and shows a TipsDialog with the face-check title and subtitle. Only
     * the dialog result -3 closes the host activity; any other result leaves the page open.
     */
    override fun onLoadFailed(errMsg: String) {
        binding.cameraResultInc.cameraResultTipsGroup.visibility = View.GONE

        val title = getString(R.string.loading_check_face_tips_title)
        val subTitle = getString(R.string.loading_check_face_tips_sub_title)
        dialogManager.show(
            TipsDialog().apply {
                arguments = Bundle().apply {
                    putString("param_title", title)
                    putString("param_subTitle", subTitle)
                }
            }, parentFragmentManager, "TipsDialog"
        ) {
            if (it == -3) {
                requireActivity().finish()
            }
        }
    }

    override fun initLayout() {

        Analytics.onEvent("Z_result_page_show")

        MagicCameraState.track("Z_result_page_show")
        MessageBus.getDefault().register(this)

        // When the audit switch is open, showAdDialog grants the reward without showing an ad, so
        // the label drops the video wording.
        if (AdSwitch.isOpen()) {
            binding.cameraResultInc.cameraResultLookVideoBtn.text = "马上解锁"
        } else {
            binding.cameraResultInc.cameraResultLookVideoBtn.text = "看视频马上解锁"
        }

        ScaleAnimator.start(
            binding.cameraResultInc.cameraResultLookVideoBtn,
            this,
            1.0f,
            1.3f,
            800L
        )

        // Runs on each resultEvent and ignores a null or locked state. For an unlocked state the
        // steps run in this order: store the config, show the blurred source, rebuild items and
        // selectedIndex, offer the ad unless the stored flag is true, then request the effect for
        // the newly selected item.
        MagicCameraState.resultEvent.observe(this, Observer<Any?> { value ->
            val adState = value as AdState?
            if (adState != null && adState.isUnlocked) {
                resultData = adState.config as MagicCameraConfig?
                renderPixelEffect(this, resultData?.bitmap)
                //更新全部条目
                items = MagicResultItems.buildItems(resultData)
                // If no rebuilt item is marked selected, selectedIndex becomes -1.
                selectedIndex = items.indexOfFirst { it.selected }
                adapter.setNewData(items)
                //基于开关判断
                val value =
                    kvStore.decodeBool("home_recommend_ad_lock_status", false)
                if (!value) {
                    showAdDialog(this, "effect_video") { }
                }
                requestEffect(this)
            }
        })
        // The on-screen back button and the system back callback below both open the new-user
        // guide instead of leaving the page.
        binding.cameraResultInc.cameraResultBackBtn.setOnClickListener(
            ActionClickListener(
                ActionClickListener.TYPE_NEW_GUIDE,
                this
            )
        )

        // Built before any resultEvent handling has run, so this first list comes from resultData
        // as it stands at this point.
        items = MagicResultItems.buildItems(resultData)
        adapter = ResultAdapter(items)
        binding.cameraResultInc.cameraResultList.adapter = adapter
        binding.cameraResultInc.cameraResultList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // Tracking uses the ordinal of MagicCameraState.faceType. Ordinals above 3, and positions
        // not listed under their type, report no event; for example, ordinal 2 reports only for
        // position 1.
        adapter.setOnItemClickListener { adapter, view, position ->
            // 按当前特效类型和条目位置上报点击
            when (MagicCameraState.faceType.ordinal) {
                0 -> when (position) {
                    0 -> Analytics.onEvent("Z_aged_oimage_click")
                    1 -> Analytics.onEvent("Z_aged_80_click")
                    2 -> Analytics.onEvent("Z_aged_70_click")
                    3 -> Analytics.onEvent("Z_aged_60_click")
                    4 -> Analytics.onEvent("Z_aged_50_click")
                }

                1 -> when (position) {
                    0 -> Analytics.onEvent("Z_childhood_oimage_click")
                    1 -> Analytics.onEvent("Z_childhood_10_click")
                    2 -> Analytics.onEvent("Z_childhood_20_click")
                    3 -> Analytics.onEvent("Z_childhood_30_click")
                }

                2 -> if (position == 1) {
                    Analytics.onEvent("Z_cartoon_myself_click")
                }

                3 -> when (position) {
                    1 -> Analytics.onEvent("Z_gender_male_click")
                    2 -> Analytics.onEvent("Z_gender_female_click")
                }
            }
            // Keeps a single selected item by clearing the old one before setting the tapped one.
            // Example: with item 2 selected, tapping position 4 clears items[2], sets items[4] and
            // sets selectedIndex to 4. Tapping the item that is already selected clears and then
            // resets the same entry.
            selectedIndex = position
            binding.cameraResultInc.cameraResultTipsGroup.visibility = View.VISIBLE
            val index = items.indexOfFirst { it.selected }
            if (index != -1) {
                items[index].selected = false
            }
            items[position].selected = true
            val ready = items[selectedIndex].image?.ready
            val bitmap = items[selectedIndex].image?.bitmap
            // A ready image with a bitmap is shown directly, replacing any pending Glide load;
            // otherwise the blurred source is shown. In the ready-but-null case the button group's
            // visibility is left as it was.
            if (ready == true) {
                if (bitmap != null) {
                    binding.cameraResultInc.cameraResultBtnGroup.visibility = View.VISIBLE
                    GlideApp.with(binding.cameraResultInc.cameraResultIv).clear(binding.cameraResultInc.cameraResultIv)
                    binding.cameraResultInc.cameraResultIv.setImageBitmap(bitmap)
                    binding.cameraResultInc.cameraResultTipsGroup.visibility = View.GONE
                } else {
                    renderPixelEffect(this, resultData?.bitmap)
                }
            } else {
                binding.cameraResultInc.cameraResultBtnGroup.visibility = View.GONE
                renderPixelEffect(this, resultData?.bitmap)
            }
            // The save button mirrors the tapped item's saved flag, so re-selecting an unsaved
            // item enables the button again.
            if (items[selectedIndex].saved) {
                binding.cameraResultInc.cameraResultSaveBtn.isEnabled = false
                binding.cameraResultInc.cameraResultSaveBtn.text = "已保存"
            } else {
                binding.cameraResultInc.cameraResultSaveBtn.isEnabled = true
                binding.cameraResultInc.cameraResultSaveBtn.text = "保存"
            }
            // A full refresh, so the adapter redraws both the cleared row and the newly selected
            // row.
            adapter.notifyDataSetChanged()
        }
        binding.cameraResultInc.cameraResultSaveBtn.setOnClickListener(SaveClickListener(this))
        binding.cameraResultInc.cameraResultShareBtn.setOnClickListener(
            ActionClickListener(
                ActionClickListener.TYPE_SHARE,
                this
            )
        )
        binding.cameraResultInc.cameraResultLookVideoBtn.setOnClickListener(
            ActionClickListener(
                ActionClickListener.TYPE_LOOK_VIDEO,
                this
            )
        )

        // Receives the effect result as a Base64 string. A null or empty value shows the tips
        // group and leaves the items unchanged.
        magicViewModel.resultLiveData.observe(this) {
            if (it.isNullOrEmpty()) {
                binding.cameraResultInc.cameraResultTipsGroup.visibility = View.VISIBLE
                return@observe
            }
            val bytes = Base64.decode(it, Base64.DEFAULT)
            // BitmapFactory returns null for bytes it cannot decode. The item is then marked ready
            // with a null bitmap, so later taps on it fall back to the blurred source.
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            // The image goes to whichever item is selected when the response arrives, which is not
            // necessarily the item selected when the request was sent.
            val index = items.indexOfFirst { it.selected }
            if (index != -1) {
                items[index].image = MagicCameraSourceImage(true, bitmap)
            }
            // Clearing Glide first cancels any pending blurred load, which would otherwise
            // overwrite the result bitmap.
            GlideApp.with(binding.cameraResultInc.cameraResultIv).clear(binding.cameraResultInc.cameraResultIv)
            binding.cameraResultInc.cameraResultIv.setImageBitmap(bitmap)
            binding.cameraResultInc.cameraResultBtnGroup.visibility = View.VISIBLE
        }

        // Loads the "result_msg" ad into the page's ad container, and its events go to the shared
        // AdStatusBlock callback.
        AdManager.getInstance()
            .loadAd(
                "result_msg",
                AdContainer.of(binding.cameraResultInc.cameraResultAd),
                this,
                AdRender(),
                ActionBlockWrapper(AdStatusBlock.INSTANCE)
            )
        // Registered with this fragment as lifecycle owner and enabled from the start, so back
        // presses are intercepted only while the fragment is active.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showNewUserGuide(this@FenriZaResultFragment)
                }
            })
    }


    /**
     * Shared with both click listeners, which index it by selectedIndex or find the entry by its
     * selected flag.
     */
    var items: List<ResultItem> = ArrayList()
    /**
     * Starts at 1 and changes only on item taps and resultEvent. SaveClickListener reads items at
     * this index.
     */
    var selectedIndex = 1

    override fun initData() {
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): MagicFragmentResultBinding {
        return MagicFragmentResultBinding.inflate(layoutInflater, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in initLayout, so the bus drops this fragment once its view
        // is gone.
        MessageBus.getDefault().unregister(this)
    }

    companion object {
        const val DEFAULT_POSITION = 0

        /**
         * 请求特效图
         */
        @JvmStatic
        fun requestEffect(fragment: FenriZaResultFragment) {
            // Missing data falls back to an empty image and FaceType.BACK_CHILDHOOD, and with no
            // selected item the effect id sent is -1.
            val inputImg = fragment.resultData?.img ?: ""
            val selectType = fragment.resultData?.type ?: FaceType.BACK_CHILDHOOD
            val index = fragment.items.indexOfFirst { it.selected }
            val effectId = if (index != -1) fragment.items[index].id else -1L
            fragment.magicViewModel.requestEffect(selectType, effectId, inputImg)
            // The tips group is hidden as soon as the request is sent.
            fragment.binding.cameraResultInc.cameraResultTipsGroup.visibility = View.GONE
        }

        /**
         * 将原图模糊后展示
         */
        @JvmStatic
        fun renderPixelEffect(fragment: FenriZaResultFragment, bitmap: Bitmap?) {
            // A null bitmap returns before touching the view, leaving the current preview and the
            // tips state as they are.
            bitmap ?: return
            fragment.binding.cameraResultInc.cameraResultTipsGroup.visibility = View.VISIBLE
            val blurrer = BitmapBlurrer(bitmap)
            // The blurred copy from BitmapBlurrer.blur(40) is loaded through Glide, which is why
            // the later direct setImageBitmap calls clear Glide first.
            GlideApp.with(fragment.binding.cameraResultInc.cameraResultIv).asBitmap()
                .load(blurrer.blur(40))
                .into(fragment.binding.cameraResultInc.cameraResultIv)
        }

        @JvmStatic
        fun showSaveToast(fragment: FenriZaResultFragment, toast: String, result: Boolean) {
            fragment.dialogManager.show(
                ToastDialog().apply {
                    arguments = Bundle().apply {
                        putString("toast_param", toast)
                        putBoolean("toast_result", result)
                    }
                }, fragment.parentFragmentManager, "ToastDialog"
            ) { }
        }

        @JvmStatic
        fun showNewUserGuide(fragment: FenriZaResultFragment) {
            // faceType is null when resultData or its type is null, and the dialog then receives a
            // null face_type argument.
            val faceType = fragment.resultData?.type?.key
            fragment.dialogManager.show(
                NewUserGuideDialog().apply {
                    arguments = Bundle().apply {
                        putString("face_type", faceType)
                    }
                }, fragment.parentFragmentManager, "NewUserGuideDialog"
            ) { }
        }

        @JvmStatic
        fun showAdDialog(fragment: FenriZaResultFragment, position: String, block: () -> Unit) {
            // Uses the child fragment manager, so the ad dialog belongs to this fragment rather
            // than to its parent.
            val fm = fragment.childFragmentManager
            val callback = RewardCallback(block)
            val auditOpen = AdSwitch.isOpen()
            if (auditOpen) {
                Analytics.onEvent("ad_audit_switch_open")
            }
            // The ad slot is preloaded in both branches, even when the audit switch skips the ad.
            AdManager.getInstance().preload(position)
            if (auditOpen) {
                // 审核开关打开时直接视为已获得奖励
                callback.invoke(AdStatus.REWARD)
                callback.invoke(AdStatus.CLOSE)
            } else {
                val dialog = AdDialogFragment()
                dialog.arguments = Bundle().apply {
                    putString("ad_name", position)
                    // is_wait_load is set to true, and the callback is wrapped in an AdConsumer
                    // that the dialog calls with ad events.
                    putBoolean("is_wait_load", true)
                }
                dialog.consumer = AdConsumer(callback)
                // The tag gets a random suffix from 1 to 100 inclusive, for example
                // AdDialogFragment57, so repeated shows do not all use one tag.
                dialog.show(fm, "AdDialogFragment" + (1..100).random())
            }
        }
    }
}
