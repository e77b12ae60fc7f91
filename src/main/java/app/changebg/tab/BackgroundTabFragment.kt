/*
 * Shows one tab of background images in a two-column staggered grid, with the tab chosen by the
 * "TAB_FRAGMENT" argument. initView wires two observers: one on the activity-scoped
 * ChangeBgViewModel's background data, given this fragment and the tab key, and one on this tab's
 * own TabViewModel image list. The adapter is built on the items list, and a tap logs tracking
 * events and opens a routed screen with the tapped position and the tab's current image list.
 * Glide requests are paused while the grid scrolls and resumed when it stops.
 */
package app.changebg.tab

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import app.base.BaseViewModel
import com.app.changebg.base.mvvm.BaseVmFragment
import com.app.changebg.data.adapter.BgImageAdapter
import com.app.changebg.data.bean.BgImageBean
import com.app.changebg.data.decoration.SpaceItemDecoration
import com.app.changebg.data.viewmodel.ChangeBgViewModel
import com.app.changebg.data.viewmodel.TabViewModel
import com.app.changebg.ui.databinding.ChangeBgFragmentTabBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.base.common.lib.log.vlog.VLog
import app.kits.core.common.EventTracker

class BackgroundTabFragment : BaseVmFragment(){

    /**
     * Scoped to this fragment, so each tab instance gets its own TabViewModel and image list.
     */
    private val tabViewModelLazy = lazy { ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(TabViewModel::class.java) }
    /**
     * Scoped to the host activity, so every tab fragment in it shares this one ChangeBgViewModel.
     */
    private val activityViewModelLazy = lazy { ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(ChangeBgViewModel::class.java) }
    private lateinit var adapter: BgImageAdapter
    private var tabKey:String? = ""
    private var items: MutableList<BgImageBean> = ArrayList()

    override fun initView(savedInstanceState: Bundle?) {
        tabKey = arguments?.getString("TAB_FRAGMENT")
        // A missing "TAB_FRAGMENT" argument throws here; inside run, this is the key string, so
        // the fragment is reached through this@BackgroundTabFragment.
        tabKey!!.run {
            VLog.scoped("magic:cam").d("没有请求网络initBgImageData11111: key = $this")
            activityViewModelLazy.value.backgroundData.observe(this@BackgroundTabFragment, BackgroundDataObserver(this@BackgroundTabFragment, this))
            getTabViewModel().imageList.observe(this@BackgroundTabFragment, ImageListObserver)

            adapter = BgImageAdapter(items)
            (mBinding as ChangeBgFragmentTabBinding).recyclerView.apply {
                adapter = this@BackgroundTabFragment.adapter
                layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                // With no item animator, list updates redraw without change animations.
                itemAnimator = null
                // Adds the 10-unit spacing only when the RecyclerView has no decoration yet, so
                // gaps don't stack.
                if (itemDecorationCount == 0) {
                    addItemDecoration(SpaceItemDecoration(10))
                }

                //滑动时暂停图片加载，停止后恢复
                addOnScrollListener(object : RecyclerView.OnScrollListener(){
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Only the idle state resumes loading; dragging and settling both pause
                        // it.
                        if (newState==RecyclerView.SCROLL_STATE_IDLE) {
                            Glide.with(this@BackgroundTabFragment).resumeRequests()
                            VLog.scoped("magic:cam").d("恢复Glide加载图片")
                        }else{
                            Glide.with(this@BackgroundTabFragment).pauseRequests()
                            VLog.scoped("magic:cam").d("禁止Glide加载图片")//禁止加载图片
                        }
                    }
                })
            }

            adapter.setOnItemClickListener(object: OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    EventTracker.trackEvent("Z_backgroud_flow_photo_click")
                    // The second event repeats the first name but carries the tab key as "from".
                    EventTracker.trackEventWithParams("Z_backgroud_flow_photo_click", mapOf("from" to tabKey!!))

                    // The tapped position is sent as the start index into the image list sent with
                    // it, which is the TabViewModel's current value, not the adapter's items.
                    ARouter.getInstance()
                        .build("/change/background/model/main")
                        .withInt("big_image_index",position)
                        .withParcelableArrayList("big_image_show_list", getTabViewModel().imageList.value as ArrayList<out Parcelable>)
                        .navigation()
                }

            })
        }
    }

    /**
     * The base fragment is handed the tab-scoped view model, not the shared activity one.
     */
    override fun getViewModelBase(): BaseViewModel {
        return getTabViewModel()
    }

    fun getTabViewModel()=tabViewModelLazy.value
    //懒加载数据
    override fun onLazyLoad() {
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding = ChangeBgFragmentTabBinding.inflate(inflater, container, false)

    override fun onPageHidden() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object{

        const val defaultIndex = 0
    }

}
