/*
 * Shows one wallpaper tab as a two-column staggered grid and opens the detail screen when an item
 * is tapped. The tab key comes from the fragment arguments. It is passed, together with the
 * activity-scoped detail view model's data, to an observer, while this fragment's own tab view
 * model supplies the list. Item clicks read that same list, so navigation sends exactly what is
 * displayed. A preference flag makes the guide run only on the first setup, and image loading
 * through Glide pauses while the grid scrolls.
 */
package app.wallpaper.detail.guide

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.kits.core.common.EventTracker as EventReporter
import app.baselib.adapter.TypedListAdapter
import app.base.lib.core.app.config.AppComponentHolder.baseAppComponent
import app.base.common.lib.log.vlog.VLog
import com.common.lib.core.util.network.isNetworkAvailable
import app.camera.adapter.WallpaperExtraItem
import app.camera.adapter.WallpaperExtraItemBinder
import app.camera.adapter.WallpaperItemBinder
import app.magic.camera.feature.decoration.GridSpaceDecoration as GridSpaceItemDecoration
import com.mc.cpyr.lib_camera.entity.WallpaperParamEntity
import app.camera.preference.UserPreference
import app.common.base.BaseFragment
import app.base.BaseViewModel
import app.wallpaper.databinding.WallpaperFragmentTabBinding
import app.wallpaper.viewmodel.WallpaperTabViewModel
import app.wallpaper.viewmodel.WallpaperViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch

class WallpaperTabFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so each tab instance keeps its own list; the plain factory needs a
     * no-argument constructor.
     */
    val tabViewModel: WallpaperTabViewModel by lazy { ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(WallpaperTabViewModel::class.java) }

    /**
     * Scoped to the activity, so every tab and the host share one instance and its wallpaper data.
     */
    private val detailViewModel: WallpaperViewModel by lazy { ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(WallpaperViewModel::class.java) }

    val adapter = TypedListAdapter()

    override fun getViewModel(): BaseViewModel = tabViewModel

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding =
        WallpaperFragmentTabBinding.inflate(inflater, container, false)

    override fun setUpViews() {
        // The fragment must be created with this string argument; without it the non-null
        // assertion throws.
        val key = arguments?.getString("WALLPAPER_TAB_FRAGMENT")!!
        VLog.scoped("magic:cam").d("没有请求网络initWallpaperData: key = $key")
        detailViewModel.wallpaperData.observe(this, WallpaperDataObserver(this, key))

        this.tabViewModel.wallpaperList.observe(this, WallpaperListObserver(this))


        val userPreference = UserPreference

        //指引
        if (userPreference.getInstance().preferences.getBoolean("wallpaper_guide", false).not()) {
            //只需要一次执行即可
            userPreference.getInstance().preferences.putBoolean("wallpaper_guide", true)
            // The flag is saved before the guide runs in the lifecycle scope, so the guide is not
            // shown again even if the fragment is destroyed and the coroutine is cancelled.
            lifecycleScope.launch { showWallpaperGuide(this@WallpaperTabFragment) }
        }


        // This binder renders wallpaper entities and receives their taps; an extra item type is
        // registered separately below.
        val onClickListener = WallpaperItemBinder(object : WallpaperItemBinder.OnItemClickListener {
            override fun onItemClick(view: View, index: Int, imageText: String?) {
                if (!this@WallpaperTabFragment.isAdded) return
                // The toast uses the application context, so it does not depend on this fragment's
                // context.
                if (this@WallpaperTabFragment.isAdded && !requireContext().isNetworkAvailable()) {
                    Toast.makeText(baseAppComponent.context(), "请检查网络", Toast.LENGTH_SHORT).show()
                    return
                }
                VLog.scoped("magic:cam").d("imageText = $imageText")
                EventReporter.onEvent("Z_wallpaper_flow_photo_click")
                // A null image text is reported as an empty "from" value.
                EventReporter.onEvent("Z_wallpaper_flow_photo_click", mapOf(Pair("from", imageText.orEmpty())))
                // The full current list and the tapped position are sent, so the detail screen can
                // page through the same items; the list value must be a non-null ArrayList of
                // Parcelable items or the cast throws.
                ARouter.getInstance().build("/wallpaper/detail/main").withInt("wp_image_index", index).withParcelableArrayList("wp_image_show_list", this@WallpaperTabFragment.tabViewModel.wallpaperList.value as ArrayList<out Parcelable>).navigation()
            }
        })
        adapter.register(WallpaperParamEntity::class, onClickListener)
        adapter.register(WallpaperExtraItem::class, WallpaperExtraItemBinder(this@WallpaperTabFragment, 33))
        (getBinding() as WallpaperFragmentTabBinding).recyclerView.adapter = adapter
        (getBinding() as WallpaperFragmentTabBinding).recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        (getBinding() as WallpaperFragmentTabBinding).recyclerView.itemAnimator = null
        // Decorations accumulate, so without this check a repeated setup would add spacing twice.
        if ((getBinding() as WallpaperFragmentTabBinding).recyclerView.itemDecorationCount == 0) {
            (getBinding() as WallpaperFragmentTabBinding).recyclerView.addItemDecoration(GridSpaceItemDecoration(10))
        }
        (getBinding() as WallpaperFragmentTabBinding).recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Loads stay paused while dragging or settling and resume only when scrolling stops,
            // so fast scrolling does not start a request for every image it passes.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        //加载Glide
                        Glide.with(this@WallpaperTabFragment).resumeRequests()
                        VLog.scoped("magic:cam").d("恢复Glide加载图片")
                    }
                    else -> {
                        //停止加载Glide
                        Glide.with(this@WallpaperTabFragment).pauseRequests()
                        VLog.scoped("magic:cam").d("禁止Glide加载图片")
                    }
                }
            }
        })
    }

    /**
     * Nothing is fetched here; content arrives through the observers registered in setUpViews.
     */
    override fun onFirstLoad() {

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
