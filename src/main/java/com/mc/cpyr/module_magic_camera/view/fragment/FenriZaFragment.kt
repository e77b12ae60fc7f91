/*
 * Builds a home screen with four effect cards in a two-column grid, a floating red-count button, a
 * loading overlay and a countdown to the end of the day. initLayout fills items, wires the adapter
 * and a debounced click handler. That handler records the chosen type in FenriZaEntrancer, logs an
 * analytics event and routes to the photo preview. onCreateView attaches observers on the
 * activity-scoped view model and listener components that receive this fragment. onResume
 * re-subscribes to the load state, starts the countdown and shows a one-shot interstitial ad,
 * while onStop cancels the countdown so the next onResume starts it again with the time then
 * remaining.
 */
package com.mc.cpyr.module_magic_camera.view.fragment

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.zandroidvck.vckctsjoy.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.util.bindClick
import com.google.android.material.appbar.AppBarLayout
import com.tz.gg.pipe.h5.H5Play
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.GregorianCalendar
import com.magic.camera.core.viewmodel.FenriZaViewModel
import com.magic.camera.core.FenriZaEntrancer
import com.magic.camera.core.prefs.SpUtils
import app.ad.AdDialogFragment as HomeAdDialog
import com.magic.camera.base.mvvm.MagicBaseFragment
import app.base.BaseViewModel
import com.magic.camera.base.mvvm.LoadState
import com.magic.camera.base.mvvm.Loading
import com.magic.camera.base.mvvm.Success
import com.magic.camera.base.mvvm.Error
import com.magic.camera.base.helper.FenriZaHelper
import com.magic.camera.ui.databinding.MagicFragmentMainBinding
import com.magic.camera.ui.model.FenriZaItem
import com.magic.camera.ui.home.adapter.FenriZaAdapter
import com.magic.camera.ui.home.component.AppBarOffsetListener
import com.magic.camera.ui.home.component.FenriZaClickListener
import com.magic.camera.ui.home.component.FenriZaCountDown
import com.magic.camera.ui.home.component.FenriZaItemObserver
import com.magic.camera.ui.home.component.FenriZaStateObserver
import app.magic.tab.MagicTabFragment
import com.magic.camera.ui.home.component.MoreClickAction
import app.kits.core.common.EventTracker as Analytics
import app.core.common.service.audit.AuditSwitch as RedCountHelper
import com.platform.sdk.route.RouteHelper

@Route(path = "/magic/camera/home")
class FenriZaFragment : MagicBaseFragment<MagicFragmentMainBinding>() {

    private val helperLazy by lazy { FenriZaHelper(this) }

    private val itemListLazy by lazy { mutableListOf<MagicTabFragment>() }

    fun getItemList(): MutableList<MagicTabFragment> = itemListLazy

    internal var selectedIndex = 0

    internal var pagerAdapter: FragmentStateAdapter? = null

    internal var lastClickTime: Long = 0

    /**
     * Non-null only between onResume and onStop; onResume checks for null, so a second resume
     * without a stop does not start a second timer.
     */
    internal var countDownTimer: CountDownTimer? = null

    internal lateinit var adapter: FenriZaAdapter

    override fun initLayout() {
        logx { "initLayout" }

        // 初始化首页的 卡片列表
        items.add(
            FenriZaItem(
                FenriZaEntrancer.Type.BACK_CHILDHOOD,
                R.drawable.magic_camera_home_back_childhood_icon, "回到童年","点击看看童年的你"))

        items.add(
            FenriZaItem(
                FenriZaEntrancer.Type.SWAP_GENDER,
                R.drawable.magic_camera_home_gender_icon, "性别转换","一秒切换照片性别"))

        items.add(
            FenriZaItem(
                FenriZaEntrancer.Type.CARTOON,
                R.drawable.magic_camera_home_cartoon_icon, "漫画脸","一键变身漫画人物"))

        items.add(
            FenriZaItem(
                FenriZaEntrancer.Type.AGE_CHANGE,
                R.drawable.magic_camera_home_ageing_icon, "变老魔法","查看你变老的过程"))

        // The adapter receives this same list object, so items[i] in the click handler is the card
        // at the clicked position.
        adapter = FenriZaAdapter(items)
        viewBinding.fenriZaInc.fenriZaList.adapter = adapter


        // The grid is set only while attached, because requireContext throws when the fragment has
        // no context.
        if(isAdded) {
            viewBinding.fenriZaInc.fenriZaList.layoutManager =
                GridLayoutManager(requireContext(),
                    2)
        }

        adapter.setOnItemClickListener { _, _, i ->
            val currentTimeMillis = System.currentTimeMillis()
            // A click counts only if more than 1000 ms have passed since the previous click.
            // lastClickTime is written after every click, accepted or not, so clicks 800 ms apart
            // keep being rejected after the first.
            if (currentTimeMillis - lastClickTime > 1000) {

                val clickItemType = items[i].type

                FenriZaEntrancer.setTriggerEntrancer(clickItemType)
                logx { "type = $clickItemType" }

                // The when only picks the analytics event name; every accepted click then routes
                // to /photo/preview whatever its type.
                when(clickItemType){
                    FenriZaEntrancer.Type.AGE_CHANGE ->{
                        Analytics.onEvent("Z_home_aged_click")
                    }

                    FenriZaEntrancer.Type.BACK_CHILDHOOD ->{
                        Analytics.onEvent("Z_home_childhood_click")

                    }

                    FenriZaEntrancer.Type.CARTOON ->{
                        Analytics.onEvent("Z_home_cartoon_click")
                    }

                    FenriZaEntrancer.Type.SWAP_GENDER ->{
                        Analytics.onEvent("Z_home_gender_click")
                    }
                }

                ARouter.getInstance()
                    .build("/photo/preview")
                    .navigation()
            }
            lastClickTime = currentTimeMillis
        }

        // INVISIBLE rather than GONE keeps the button's space in the layout when the audit switch
        // hides it.
        if (RedCountHelper.isRedCountHidden()){
            viewBinding.fenriZaRedCount.fenriZaRedRoot.visibility = View.INVISIBLE
        }else{
            viewBinding.fenriZaRedCount.fenriZaRedRoot.visibility = View.VISIBLE
        }

        viewBinding.fenriZaRedCount.fenriZaRedImg.bindClick {
            Analytics.onEvent("Z_camera_float_click")

            // Navigation happens only while an activity is attached, so requireContext below does
            // not throw; the route result is cast to H5Play? and started only when non-null.
            if ((activity as? Activity) != null) {
                val countFragment = RouteHelper.navigate("/h5/play") as H5Play?
                countFragment?.start(requireContext())
            }
        }

    }
    override fun initData() {}
    override fun initListener() {}

    internal var items: MutableList<FenriZaItem> = ArrayList()

    /**
     * Scoped to the host activity, so other fragments of the same activity that ask for
     * FenriZaViewModel get this instance; NewInstanceFactory builds it with its no-argument
     * constructor.
     */
    internal val viewModel: FenriZaViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(FenriZaViewModel::class.java)
    }

    override fun getBaseViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // All binding access in this method comes after this call, and its view is returned
        // unchanged.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        logx { "FenriZaFragment onCreateView" }

        (viewBinding.llInclude.layoutParams as AppBarLayout.LayoutParams).scrollFlags =
            AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL

        // These observers use viewLifecycleOwner, so they stop with the view, unlike loadState in
        // onResume, which is bound to the fragment itself.
        viewModel.selectState.observe(viewLifecycleOwner, FenriZaStateObserver(this))
        viewModel.itemState.observe(viewLifecycleOwner, FenriZaItemObserver(this))

        viewBinding.fenriZaAppBar.addOnOffsetChangedListener(AppBarOffsetListener(this))

        // 返回关闭页面的逻辑添加
        viewBinding.fenriZaBackBtn.setOnClickListener(FenriZaClickListener(this))

        viewBinding.fenriZaInc.fenriZaMore.bindClick(MoreClickAction)

        // Only the first run sets the flag and stores the current time under red_count_down_time;
        // later runs keep that first timestamp.
        if (!SpUtils.getInstance().prefs.getBoolean("red_count_down_status",false)){
            SpUtils.getInstance().prefs.putBoolean("red_count_down_status",true)
            SpUtils.getInstance().prefs.putLong("red_count_down_time",System.currentTimeMillis())
        }

        return view
    }

    override fun onResume() {
        super.onResume()
        logx { "FenriZaFragment onResume"}

        // loadState is observed with the fragment as owner, and onResume runs on every return, so
        // observers from earlier resumes are removed first to keep just one.
        viewModel.loadState.removeObservers(this)
        viewModel.loadState.observe(this, object : Observer<LoadState> {
            override fun onChanged(it: LoadState?) {
                if (it is Loading) {
                    logx { "LoadState" }
                    viewBinding.fenriZaHomeLoading.visibility = View.VISIBLE
                    viewBinding.fenriZaHomeLoadTip.visibility = View.VISIBLE

                } else if (it is Success){
                    logx { "SuccessState" }
                    viewBinding.fenriZaHomeLoading.visibility = View.GONE
                    viewBinding.fenriZaHomeLoadTip.visibility = View.GONE
                } else if (it is Error){
                    logx { "ErrorState" }
                    viewBinding.fenriZaHomeLoading.visibility = View.VISIBLE
                    viewBinding.fenriZaHomeLoadTip.visibility = View.VISIBLE
                    getItemList().clear()
                }
            }

        })

        //获取当天结束的时间
            var current: Long = -1
        // Builds today's date followed by 24:00:00; SimpleDateFormat is lenient by default, so
        // hour 24 rolls over to the midnight that starts the next day. If formatting or parsing
        // fails, a !! throws, the outer catch swallows it and current stays -1.
        try {
            val simpleDate = SimpleDateFormat("yyyy-MM-dd")
            var date: String? = null
            try {
                date = simpleDate.format(GregorianCalendar().getTime())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val strTime = "${date!!} 24:00:00"
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            var curData: Date? = null
            try {
                curData = formatter.parse(strTime)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            current = curData!!.time

        } catch (ex: Exception) {

        }

        //当天结束的毫秒值 减去 当前毫秒值
        val allMillis = current - System.currentTimeMillis()
        // allMillis is the time left today; for example, at 23:00:00 it is 3,600,000, and with
        // current still -1 it comes out negative.
        logx { "时间差为$allMillis" }
        if (countDownTimer == null) {
            // Passes the remaining milliseconds twice, this fragment and a 1000 ms tick to
            // FenriZaCountDown, then keeps the started timer.
            countDownTimer = FenriZaCountDown(this, allMillis, allMillis, 1000).start()
        }


        // One-shot flag: the dialog is shown on parentFragmentManager and the flag is set back to
        // false, so later resumes skip it until something sets it again.
        if (SpUtils.getInstance().prefs.getBoolean("show_home_ad_status",false)){
            logx { "FenriZaFragment 展示首页插屏广告" }
            // 展示插屏广告弹窗
            val mCameraHomeAdDialog = HomeAdDialog()
            mCameraHomeAdDialog.show(parentFragmentManager,"CameraHomeAdDialog")
            SpUtils.getInstance().prefs.putBoolean("show_home_ad_status", false)
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancelling and clearing the timer makes the next onResume build a new one from the time
        // then remaining.
        countDownTimer?.let {
            it.cancel()
        }
        countDownTimer = null

        logx { "FenriZaFragment onStop" }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Passes false for attaching, because the fragment framework adds the returned view to the
     * container itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MagicFragmentMainBinding {
        return MagicFragmentMainBinding.inflate(inflater, container, false)
    }

}
