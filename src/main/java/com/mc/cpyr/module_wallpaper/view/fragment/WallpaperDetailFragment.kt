/*
 * Shows the wallpaper entries passed in the fragment arguments as vertically paged items and lets
 * the user unlock and apply the current entry. setupContent reads the list and start index,
 * registers binders on the adapter, and installs a WallpaperPageListener built from this fragment
 * on the layout manager. startPlayAt then either loads the image with Glide or starts video
 * playback in the page at a given position. The shared bigImageIndex selects the entry that the
 * type checks, the title and the unlock button act on. Unlocking goes through a rewarded ad or an
 * audit-mode shortcut, and it also prefetches the image bitmap or downloads the video file used
 * when the user later applies it.
 */
package com.mc.cpyr.module_wallpaper.view.fragment

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.zandroidvck.vckctsjoy.R
import app.ad.AdManager
import app.ad.AdEvent
import app.util.setOnSingleClickListener
import app.ad.AdDialogFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.frame.core.lib.common.adapter.MultiAdapter
import app.base.lib.core.app.config.AppComponentHolder as ComponentHolder
import com.frame.core.lib.common.util.ScreenUtils
import app.base.common.lib.log.vlog.VLog
import app.ad.AdConsumer as AdEventConsumer
import com.mc.cpyr.lib_base.helper.FragmentHelper
import com.mc.cpyr.lib_base.mvvm.AbsBindingFragment
import app.base.BaseViewModel
import com.frame.core.lib.common.util.ScreenUtils.dp2px
import com.mc.cpyr.lib_camera.binder.DetailItem
import com.mc.cpyr.lib_camera.binder.DetailItemBinder
import com.mc.cpyr.lib_camera.binder.WallpaperParamBinder
import com.mc.cpyr.lib_camera.download.DownloadUtils
import com.mc.cpyr.lib_camera.entity.WallpaperParamEntity
import com.mc.cpyr.lib_camera.guide.FingerGuideView
import com.mc.cpyr.lib_player.PlayerController
import com.mc.cpyr.module_wallpaper.databinding.WallpaperFragmentDetailBinding
import app.wallpaper.detail.guide.WallpaperPageListener
import app.wallpaper.detail.guide.WallpaperUsingAction
import app.wallpaper.dialog.LockScreenTipDialog
import app.wallpaper.ui.preview.viewmodel.LockScreenTipViewModel
import com.mc.cpyr.module_wallpaper.view.popup.WallpaperSourcePopup
import com.mc.cpyr.module_wallpaper.view.widget.OnViewPagerListener
import com.mc.cpyr.module_wallpaper.view.widget.ViewPagerLayoutManager
import com.mc.cpyr.module_wallpaper.viewmodel.WallpaperDetailViewModel
import com.qq.d.rmy.VideoWallpaperService
import com.tencent.mmkv.MMKV
import app.kits.core.common.EventTracker as StatAgent
import app.core.common.service.audit.AuditSwitch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.net.URL

/**
 * Registered under this router path, so callers open it by path rather than by class.
 */
@Route(path = "/wallpaper/detail")
class WallpaperDetailFragment :
    AbsBindingFragment<WallpaperFragmentDetailBinding>() {

    private val fragmentHelper: FragmentHelper by lazy { FragmentHelper(this) }
    /**
     * Created lazily on the first getPlayerController call, so requireContext runs only after the
     * fragment is attached. A single instance serves every page.
     */
    private val presenter: PlayerController by lazy { PlayerController(requireContext(), this) }
    /**
     * Scoped to the activity, so every request made through the activity's provider with this
     * factory returns the same instance.
     */
    private val detailViewModel: WallpaperDetailViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(WallpaperDetailViewModel::class.java)
    }

    /**
     * Reset to false at the start of each video unlock, so a download from an earlier unlock never
     * leaves it true for a new one.
     */
    private var videoDownloaded = false

    /**
     * Flipped on each item click from WallpaperParamBinder. It starts false, so the first click
     * shows the info group and hides the unlock button, and the next click reverses that.
     */
    private var infoVisible = false
    private var viewPagerLayoutManager: ViewPagerLayoutManager? = null
    private var popupWindow: WallpaperSourcePopup? = null
    private val adapter: MultiAdapter = MultiAdapter()
    /**
     * Assigned in init because it is a val without an initializer. It stores the one-time flag for
     * the finger guide.
     */
    private val mmkv: MMKV
    /**
     * Index into wallpaperList of the entry being acted on. It stays -1 until setupContent reads
     * the argument, and any list lookup with -1 throws.
     */
    var bigImageIndex: Int = -1

    /**
     * Replaced in setupContent by the parcelable list from the arguments. Entries are cast to
     * WallpaperParamEntity wherever they are read by index.
     */
    var wallpaperList: List<Any> = mutableListOf()

    companion object {
        const val defaultIndex = 0

        // Looks up the laid-out page at position and returns silently if that page has no view
        // yet. The type checks read bigImageIndex while the URL is read at position, so both are
        // expected to name the same entry.
        @JvmStatic
        fun startPlayAt(
            fragment: WallpaperDetailFragment,
            position: Int
        ) {
            VLog.scoped("magic:cam").d("开始播放 = $position")
            fragment.let {
                // The !! throws if setupContent has not yet created the layout manager.
                it.viewPagerLayoutManager!!.findViewByPosition(position)
                    ?: run {
                        VLog.scoped("magic:cam").d("findViewByPosition为空")
                        return
                    }

                val view = it.viewPagerLayoutManager!!.findViewByPosition(position) ?: return
                val container = view.findViewById<ViewGroup>(R.id.rl_container)
                VLog.scoped("magic:cam").d("开始播放啦啦啦")
                val imageView: ImageView =
                    container.findViewById(R.id.wallpaper_item_detail_img)
                val mediaContainer: FrameLayout =
                    container.findViewById(R.id.wall_paper_item_mediaContainer)
                // An entry whose type is neither value leaves the page unchanged.
                if (it.isImageWallpaper()) {
                    VLog.scoped("magic:cam").d("图片类型")
                    imageView.visibility = View.VISIBLE
                    // Stops any video still playing from another page before the still image is
                    // shown.
                    it.getPlayerController().stop()
                    // The override makes Glide decode at full screen size rather than at the
                    // view's measured size.
                    Glide.with(imageView)
                        .load(
                            it.wallpaperList[position]
                                .let { prg -> prg as WallpaperParamEntity }.url
                        )
                        .override(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
                        .into(imageView)
                } else if (it.isVideoWallpaper()) {
                    VLog.scoped("magic:cam").d("视频类型")
                    val playerController = it.getPlayerController()
                    val url = it.wallpaperList[position].let { prg ->
                        prg as WallpaperParamEntity
                    }.url
                    // The placeholder image is hidden only inside the callback passed to
                    // startPlay, so it stays visible until the controller invokes it.
                    playerController.startPlay(mediaContainer, url) {
                        imageView.visibility = View.GONE
                    }
                }
            }
        }
    }


    init {
        mmkv = MMKV.defaultMMKV()
    }

    /**
     * Types are compared as strings: "2" means video here and "1" means image in isImageWallpaper.
     * Any other value, or a non-entity at the index, makes both checks return false.
     */
    fun isVideoWallpaper(): Boolean {
        return if (wallpaperList[bigImageIndex] is WallpaperParamEntity)
            wallpaperList[bigImageIndex].let { entity ->
                entity as WallpaperParamEntity
            }.type == "2"
        else false
    }

    fun isImageWallpaper(): Boolean {
        return if (wallpaperList[bigImageIndex] is WallpaperParamEntity) wallpaperList[bigImageIndex].let { prg -> prg as WallpaperParamEntity }.type == "1"
        else false
    }

    override fun setupListeners() {
        // Sends two tracking events, then finishes the whole activity, not just this fragment.
        binding().ivBack.setOnClickListener {
            StatAgent.onEvent("Z_wallpaper_preview_page_return")
            StatAgent.onEvent("Z_wallpaper_using_return_click")
            requireActivity().finish()
        }
        binding().wallpaperImgInfo.setOnSingleClickListener {
            VLog.scoped("magic:cam").d("壁纸来源被点击")
            // A new popup is built on every click and replaces the stored reference to the
            // previous one.
            popupWindow = WallpaperSourcePopup(requireActivity())
            popupWindow?.let { popup ->
                popup.showAsDropDown(binding().wallpaperImgInfo, dp2px(-150), 0)
                val lp: WindowManager.LayoutParams =
                    requireActivity().window.attributes
                // Dims the activity window to 70% alpha while the popup is shown as a dropdown.
                lp.alpha = 0.7f
                requireActivity().window.attributes = lp
            }
        }
        // The flag is written before the guide is added, so the guide appears at most once while
        // the stored value persists.
        if (mmkv.decodeInt("show_finger_up_down", 0) == 0) {
            mmkv.encode("show_finger_up_down", 1)
            FingerGuideView(requireContext()).apply {
                // Attached to the window's decor view, so the guide overlays the whole screen
                // above this fragment's layout.
                parentGroup = requireActivity().window.decorView as ViewGroup
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                parentGroup!!.addView(this)
            }
        }
    }

    override fun setupContent() {
        // Without arguments, bigImageIndex stays -1 and the title lookup below throws. A missing
        // list throws at the !!.
        arguments?.let {
            bigImageIndex = it.getInt("wp_image_index")
            wallpaperList = it.getParcelableArrayList<Parcelable>("wp_image_show_list")!!
        }
        VLog.scoped("magic:cam").d(
            "WP带过来的参数为= ${wallpaperList.size}"
        )
        VLog.scoped("magic:cam").d(
            "WP带过来的参数bigImageIndex为= ${bigImageIndex}"
        )
        binding().title.text =
            wallpaperList[bigImageIndex].let { prg -> prg as WallpaperParamEntity }.title
        val response =
            object : WallpaperParamBinder.OnItemClickListener {
                override fun onItemClick(view: View, type: Int) {
                    infoVisible = !infoVisible
                    if (infoVisible) {
                        binding().wallpaperMlGroup.visibility = View.VISIBLE
                        binding().btnAdUnlock.visibility = View.GONE
                    } else {
                        binding().wallpaperMlGroup.visibility = View.GONE
                        binding().btnAdUnlock.visibility = View.VISIBLE
                    }
                }
            }
        // Each item class is tied to its binder here, and both registrations come before
        // updateItems so that every item can be bound.
        adapter.register(WallpaperParamEntity::class, WallpaperParamBinder(response))
        adapter.register(DetailItem::class, DetailItemBinder(this))
        adapter.updateItems(wallpaperList)
        viewPagerLayoutManager = ViewPagerLayoutManager(getActivity())
        binding().imageRecycleView.adapter = adapter

        binding().imageRecycleView.layoutManager = viewPagerLayoutManager
        viewPagerLayoutManager!!.orientation = RecyclerView.VERTICAL
        // The page listener receives this fragment, which gives it access to the public index, the
        // list and the controller.
        viewPagerLayoutManager!!.onViewPagerListener = WallpaperPageListener(this)

        // initial state
        updateUnlockButtonText()

        // The button's current label chooses the action. The apply label applies the wallpaper,
        // and any other label starts the unlock flow. The label becomes apply only in onUnlocked,
        // so an unlock must happen first.
        binding().btnAdUnlock.setOnSingleClickListener {
            if (binding().btnAdUnlock.defaultContent == "应用") {
                StatAgent.onEvent("Z_wallpaper_preview_use_click")
                if (isImageWallpaper()) {
                    LockScreenTipDialog().showDialog(parentFragmentManager, "LockScreenTipDialog")
                } else if (isVideoWallpaper()) {
                    // videoDownloaded becomes true only in the download-complete callback below, for
                    // the page still shown. Until then, tapping apply only shows the downloading
                    // toast.
                    if (videoDownloaded) {
                        VLog.scoped("magic:cam").d("准备销毁壁纸")
                        // If the system reports VideoWallpaperService as the live wallpaper,
                        // success is shown. Otherwise the current wallpaper is cleared and the
                        // system live-wallpaper picker is opened for that service.
                        val wallpaperInfo = WallpaperManager.getInstance(requireContext())?.wallpaperInfo
                        // WallpaperManager reports null info when no live wallpaper is set, so a
                        // static wallpaper makes this check false.
                        val isVideoWallpaperRunning = if (wallpaperInfo != null) {
                            val cn = wallpaperInfo.component
                            val className = cn.className
                            VLog.scoped("magic:cam").d("class name = $className")
                            VLog.scoped("magic:cam").d("video simpleName = ${VideoWallpaperService::class.simpleName}")
                            VLog.scoped("magic:cam").d("video qualifiedName = ${VideoWallpaperService::class.qualifiedName}")
                            className.isNotEmpty() && className == VideoWallpaperService::class.qualifiedName
                        } else {
                            false
                        }
                        if (isVideoWallpaperRunning) {
                            Toast.makeText(
                                ComponentHolder.baseAppComponent.context(),
                                "壁纸设置成功",
                                Toast.LENGTH_SHORT
                            ).apply { show() }
                        } else {
                            WallpaperManager.getInstance(requireContext()).clearWallpaper()
                            VLog.scoped("magic:cam").d("准备设置壁纸")
                            val intent = Intent()
                            // The CHANGE_LIVE_WALLPAPER action with the component extra opens the
                            // system preview for this app's service instead of the general
                            // wallpaper chooser.
                            intent.action = "android.service.wallpaper.CHANGE_LIVE_WALLPAPER"
                            intent.putExtra(
                                "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                                ComponentName(requireContext(), VideoWallpaperService::class.java)
                            )
                            // Assigned before the picker activity starts, so the callback is in
                            // place before the service can run.
                            VideoWallpaperService.callback = {
                                VLog.scoped("magic:cam").d("live wallpaper started")
                            }
                            startActivity(intent)
                        }
                    } else {
                        Toast.makeText(
                            ComponentHolder.baseAppComponent.context(),
                            "壁纸正在下载",
                            Toast.LENGTH_SHORT
                        ).apply { show() }
                    }
                }
            } else {
                StatAgent.onEvent("Z_wallpaper_preview_unlock_click")
                // Sets the apply label, then runs WallpaperUsingAction for this fragment only when
                // the current entry's usingGuideShown flag is false.
                val onUnlocked = {
                    binding().btnAdUnlock.setDefaultContent("应用")
                    if (!(wallpaperList[bigImageIndex] as WallpaperParamEntity).usingGuideShown) WallpaperUsingAction(this)()
                }
                // Only REWARD unlocks. CLOSE and every other event fall through with no effect.
                val onAdEvent = { event: AdEvent ->
                    if (event == AdEvent.REWARD) {
                        onUnlocked()
                    }
                }
                val auditMode = AuditSwitch.isAuditMode()
                if (auditMode) {
                    StatAgent.onEvent("ad_audit_switch_open")
                }
                // The preload runs in both branches, including audit mode, where no ad is shown.
                AdManager.getInstance().preload("unlock_video")
                if (auditMode) {
                    // In audit mode the reward is granted without showing an ad
                    onAdEvent(AdEvent.REWARD)
                    // This CLOSE call has no effect, because onAdEvent ignores it.
                    onAdEvent(AdEvent.CLOSE)
                } else {
                    val consumer = AdEventConsumer(onAdEvent)
                    val dialog = AdDialogFragment()
                    dialog.arguments = Bundle().apply {
                        putString("ad_name", "unlock_video")
                        putBoolean("is_wait_load", true)
                    }
                    dialog.consumer = consumer
                    // The random suffix from 1 to 100 gives the dialog tag a value that usually
                    // differs from earlier ones.
                    dialog.show(childFragmentManager, "AdDialogFragment" + (1..100).random())
                }
                // The prefetch or download starts right after the ad is requested, not after the
                // reward, so it runs whether or not the ad is completed.
                if (isImageWallpaper()) {
                    // For images, this branch fetches the picture on the IO dispatcher for LockScreenTipDialog, which sets it as the wallpaper.
                    lifecycleScope.launch(Dispatchers.IO) {
                        val entity = wallpaperList[bigImageIndex] as WallpaperParamEntity
                        VLog.scoped("magic:cam").d("image url = ${entity.url}")
                        // Network and decode failures are caught here, and nothing is posted.
                        // postValue is used because this code runs off the main thread, and a null
                        // decode result is still posted.
                        runCatching {
                            val bitmap = URL(entity.url).openStream().use { BitmapFactory.decodeStream(it) }
                            ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(LockScreenTipViewModel::class.java).wallpaperBitmap.postValue(bitmap)
                        }
                    }
                } else if (isVideoWallpaper()) {
                    // Every video goes to the same wallpaper.mp4, so each new download overwrites
                    // the previous file. If the external directory is null, the file name alone
                    // becomes the path.
                    val externalFilesDir = ComponentHolder.baseAppComponent.context()
                        .getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    val videoFile = File(externalFilesDir?.absolutePath, "wallpaper.mp4")
                    val absolutePath = videoFile.absolutePath
                    VLog.scoped("magic:cam").d("path = $absolutePath")
                    val url = wallpaperList[bigImageIndex].let { prg -> prg as WallpaperParamEntity }.url
                    videoDownloaded = false
                    // Captures the page at the start of the download. Example: the download starts
                    // with page 3, bigImageIndex changes to 4 before it finishes, 3 != 4, so
                    // videoDownloaded stays false and apply on page 4 shows the downloading toast.
                    val page = bigImageIndex
                    DownloadUtils.downloadFile(url, absolutePath, binding().btnAdUnlock::setProgress) {
                        if (page == bigImageIndex) videoDownloaded = true
                        // Re-applies the current label once the download completes, after the
                        // progress updates sent through setProgress.
                        binding().btnAdUnlock.setDefaultContent(binding().btnAdUnlock.defaultContent)
                    }
                }
            }
        }
    }

    /**
     * Neither label equals the apply label, so calling this always returns the button to the
     * unlock path.
     */
    fun updateUnlockButtonText() {
        if (AuditSwitch.isAuditMode()) {
            binding().btnAdUnlock.setDefaultContent("解锁壁纸")
        } else {
            binding().btnAdUnlock.setDefaultContent("看视频解锁壁纸")
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WallpaperFragmentDetailBinding {
        // Inflated without attaching to the container, as fragment views must be.
        return WallpaperFragmentDetailBinding.inflate(
            inflater,
            container,
            false
        )
    }

    override fun releaseResources() {
    }

    /**
     * Returns the lazy controller and creates it on first use. startPlayAt reaches the player
     * through this method.
     */
    fun getPlayerController(): PlayerController {
        return presenter
    }

    /**
     * Hands the activity-scoped detail view model to the base class.
     */
    override fun getViewModel(): BaseViewModel = this.detailViewModel

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
