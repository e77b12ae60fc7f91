/*
 * Shows one tab of images as a two-column staggered grid and opens a detail screen when a card is
 * clicked. Each fragment is bound to a tab key passed in its arguments. It watches the selected
 * tab name in an activity-wide view model. When the selected name matches its own key, it makes
 * its list visible and asks its own view model to load images. The loaded list then fills the
 * shared adapter. Card clicks hand the current list and the clicked position to the next screen.
 */
package app.magic.tab

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.kits.core.common.EventTracker as Tracker
import app.common.core.lib.base.adapter.MultiItemAdapter
import app.base.lib.core.app.config.AppComponentHolder
import app.base.common.lib.log.vlog.VLog
import com.common.lib.core.util.network.isNetworkAvailable
import app.magic.camera.base.mvvm.BaseBindingFragment
import app.base.BaseViewModel
import app.magic.camera.feature.binder.MagicCardBinder
import app.magic.camera.feature.binder.SpaceBinder
import app.magic.camera.feature.binder.SpaceItem
import app.magic.camera.feature.decoration.GridSpaceDecoration
import app.magic.camera.feature.item.MagicCardItem
import app.magic.camera.feature.viewmodel.MagicTabViewModel
import app.magic.camera.feature.viewmodel.MagicViewModel
import app.magic.camera.main.databinding.MagicFragmentTabBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide

class MagicTabFragment : BaseBindingFragment() {

    private val adapter = MultiItemAdapter()

    /**
     * Scoped to this fragment, so each tab instance loads and keeps its own image list; the base
     * class also receives it through provideViewModel.
     */
    val tabViewModel: MagicTabViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(MagicTabViewModel::class.java)
    }
    /**
     * Scoped to the activity, so every tab fragment observes the same tab-name value and can react
     * to a single selection.
     */
    private val mainViewModel: MagicViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(MagicViewModel::class.java)
    }

    override fun initView() {
        // The tab key argument must be present; without it the !! throws before any observer is
        // set up.
        val homeData = arguments?.getString(MAGIC_CAMERA_TAB_FRAGMENT)!!
        VLog.scoped(TAG).info("没有请求网络homeData22222: key = $homeData")
        mainViewModel.getTabName().observe(this, object : Observer<String?> {
            override fun onChanged(value: String?) {
                // Only the tab whose key equals the selected name shows its grid, and it requests
                // images again each time it is selected; every other tab hides its grid.
                if (value == homeData) {
                    //本页展示
                    (binding as MagicFragmentTabBinding).recyclerView.visibility = View.VISIBLE
                    tabViewModel.getImageList(homeData)
                } else {
                    (binding as MagicFragmentTabBinding).recyclerView.visibility = View.GONE

                }

            }
        })

        tabViewModel.imageList.observe(this, object : Observer<List<MagicCardItem>> {
            override fun onChanged(value: List<MagicCardItem>?) {
                if (value != null) {
                    // Each non-null list replaces the adapter contents entirely and triggers a
                    // full redraw; a null value leaves the current items in place.
                    adapter.items = value
                    adapter.notifyDataSetChanged()
                }
            }
        })


        adapter.register(
            MagicCardItem::class,
            MagicCardBinder(object : MagicCardBinder.OnCardClickListener{
                override fun onClick(view: View, position: Int, imageText: String?) {
                    VLog.scoped(TAG).info("点击的cardView = $position")
                    VLog.scoped(TAG).info("imageText = $imageText")

                    // Stops a click that arrives after the fragment has been detached, because
                    // requireContext would throw.
                    if (!isAdded) return
                    // When offline, shows a short toast through the application context and
                    // returns before any tracking or navigation.
                    if (isAdded && !requireContext().isNetworkAvailable()) {
                        Toast.makeText(
                            AppComponentHolder.baseAppComponent.contextProvider().get(),
                            "请检查网络",
                            Toast.LENGTH_SHORT
                        ).apply {
                            show()
                        }
                        return
                    }
                    Tracker.start("Z_backgroud_flow_photo_click")
                    // A null or empty card text is recorded under "from" as an empty string.
                    val text = if (imageText.isNullOrEmpty()) "" else imageText
                    Tracker.track("Z_backgroud_flow_photo_click",
                        mapOf("from" to text)
                    )

                    // Passes the clicked position and the whole current list, so the opened screen
                    // can show the same image at that index.
                    ARouter.getInstance()
                        .build("/change/background/model/main")
                        .withInt("big_image_index", position)
                        .withParcelableArrayList("big_image_show_list", tabViewModel.imageList.value as java.util.ArrayList<out Parcelable>)

                        .navigation()

                }
            }

            ))
        adapter.register(SpaceItem::class, SpaceBinder(this, 32))
        val recyclerViewS: RecyclerView = (binding as MagicFragmentTabBinding).recyclerView
        recyclerViewS.setAdapter(adapter)

        recyclerViewS.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        // Turns off item animations, so full-list refreshes redraw without change animations.
        recyclerViewS.setItemAnimator(null)
        // Adds the spacing only once, so running initView again on the same RecyclerView does not
        // stack offsets.
        if (recyclerViewS.getItemDecorationCount() == 0) {
            recyclerViewS.addItemDecoration(GridSpaceDecoration(10))
        }

        (binding as MagicFragmentTabBinding).recyclerView.addOnScrollListener( object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Glide image requests are paused while the list is dragged or settling and
                // resumed once it comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(this@MagicTabFragment).resumeRequests()
                    VLog.scoped(TAG).info("恢复Glide加载图片")
                } else {
                    Glide.with(this@MagicTabFragment).pauseRequests()
                    VLog.scoped(TAG).info("禁止Glide加载图片")

                }
            }

        })

    }

    /**
     * Left empty because loading is started by the tab-name observer.
     */
    override fun lazyLoad() {

    }

   override fun provideViewModel(): BaseViewModel {
       return tabViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        // Inflated without attaching to the container, since the fragment framework attaches the
        // returned view itself.
        return MagicFragmentTabBinding.inflate(inflater, container, false)
    }

    companion object {
        private const val TAG = "magic:cam"
        /**
         * Argument key under which the tab key is read in initView.
         */
        private const val MAGIC_CAMERA_TAB_FRAGMENT = "MAGIC_CAMERA_TAB_FRAGMENT"
    }

}
