/*
 * Shows a swipeable preview of background images, with ad entries mixed in, opened at the position
 * the caller passed in its arguments. initView reads the arguments into imageList and
 * bigImageIndex. It sets up the ViewPager2 so the neighbouring pages show at the sides, then
 * tracks which page is selected. The page-change callback keeps bigImageIndex current and shows or
 * hides the action controls depending on the item type. The "use now" button asks for storage
 * permissions and then opens the gallery route with the selected image's url and name.
 */
package com.mc.cpyr.molule_change_background.view.fragment

import android.Manifest
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.MultiTypeAdapter as MultiItemAdapter
import app.base.lib.core.app.config.AppComponentHolder
import app.base.common.lib.log.vlog.VLog
import com.frame.core.lib.common.util.ScreenUtils as DensityUtils
import app.base.BaseViewModel
import com.mc.cpyr.base.ui.BaseVmFragment
import com.mc.cpyr.lib_camera.binder.AdBinder
import com.mc.cpyr.lib_camera.binder.AdEntity
import com.mc.cpyr.lib_camera.binder.ImageParamBinder
import com.mc.cpyr.lib_camera.entity.ImageParamEntity
import com.mc.cpyr.module.databinding.ChangeBgFragmentModelShowBinding
import com.mc.cpyr.module.view.viewmodel.ModelShowViewModel
import com.permission.rx.ext.askPermissions
import app.kits.core.common.EventTracker

/**
 * ARouter finds this fragment by this path.
 */
@Route(path = "/change/background/model/show")
class ModelShowFragment : BaseVmFragment() {
    /**
     * Holds both ImageParamEntity and AdEntity items, in page order; it is replaced with the list
     * from the arguments.
     */
    private var imageList : List<Any> = ArrayList()

    /**
     * The ViewModel is scoped to this fragment's own store, and NewInstanceFactory builds it
     * through a no-argument constructor.
     */
    private val showViewModel : ModelShowViewModel by lazy {
        val factory = ViewModelProvider.NewInstanceFactory()

        ViewModelProvider(viewModelStore,factory)[ModelShowViewModel::class.java]
    }

    /**
     * Page currently shown: it starts from the argument, onPageSelected updates it, and the button
     * click reads it to pick the image to pass on.
     */
    private var bigImageIndex = 0

    /**
     * The item binders are registered in initView before the items are assigned.
     */
    private val imageAdapter = MultiItemAdapter()

    override fun initView() {
        // Back ends the whole hosting activity, not just this fragment.
        binding<ChangeBgFragmentModelShowBinding>().ivBack.setOnClickListener {
            EventTracker.onEvent("Z_backgroud_preview_page_return")
            requireActivity().finish()
        }

        //获取传递过来的数据
        arguments?.let {
            //获取当前的pager所在的currentIndex
            bigImageIndex = it.getInt("big_image_index")

            //获取到当前传递的集合数据
            imageList =
                it.getParcelableArrayList<Parcelable>("big_image_show_list")!!
        }

        VLog.scoped("magic:cam").d("带过来的参数为= ${imageList.size}")
        VLog.scoped("magic:cam").d("带过来的参数bigImageIndex为= $bigImageIndex")

        // The cast requires the item at the starting index to be an ImageParamEntity; an AdEntity
        // there would throw ClassCastException.
        binding<ChangeBgFragmentModelShowBinding>().title.text =
            (imageList[bigImageIndex] as ImageParamEntity).name
        // The adapter picks a binder by each item's runtime class; AdBinder gets this fragment.
        imageAdapter.register(ImageParamEntity::class, ImageParamBinder())
        imageAdapter.register(AdEntity::class, AdBinder(this))
        imageAdapter.items = imageList

        //设置适配器
        binding<ChangeBgFragmentModelShowBinding>().imageViewPager.apply {
            adapter = imageAdapter
        }

        // Keeps one page on each side laid out, so the neighbours are ready to show in the
        // padding.
        binding<ChangeBgFragmentModelShowBinding>().imageViewPager.offscreenPageLimit = 1
        // ViewPager2's first child is its internal RecyclerView. A 40dp padding on each side, with
        // clipToPadding off, lets the adjacent pages peek in beside the centred one.
        val recyclerView = binding<ChangeBgFragmentModelShowBinding>().imageViewPager.getChildAt(0) as RecyclerView
        recyclerView.setPadding(DensityUtils.dp2px(40), 0, DensityUtils.dp2px(40), 0)
        recyclerView.clipToPadding = false
        val compositePageTransformer = CompositePageTransformer()
        // Adds a 14dp gap between adjacent pages.
        val marginTransformer = MarginPageTransformer(DensityUtils.dp2px(14))
        compositePageTransformer.addTransformer(marginTransformer)
        binding<ChangeBgFragmentModelShowBinding>().imageViewPager.setPageTransformer(compositePageTransformer)
        // Posted so the jump runs after layout. Passing false skips the scroll animation, and
        // requestTransform applies the margin transformer to the new positions.
        binding<ChangeBgFragmentModelShowBinding>().imageViewPager.post {
            binding<ChangeBgFragmentModelShowBinding>().imageViewPager.setCurrentItem(
                bigImageIndex,
                false
            )
            binding<ChangeBgFragmentModelShowBinding>().imageViewPager.requestTransform()

            // Registered after the initial jump, so the starting title comes from the assignment
            // above.
            binding<ChangeBgFragmentModelShowBinding>().imageViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
                override fun onPageSelected(position: Int) {
                    VLog.scoped("magic:cam").d("当前的pager = $position")
                    bigImageIndex = position
                    // Image pages show the title, tips, button and finger animation. Ad pages hide
                    // the controls with INVISIBLE, which keeps their layout space, and leave the
                    // previous title in place.
                    if (imageList[position] is ImageParamEntity){
                        //设置当前文件的名字的值
                        binding<ChangeBgFragmentModelShowBinding>().title.text = (imageList[position] as ImageParamEntity).name
                        binding<ChangeBgFragmentModelShowBinding>().tvModelShowTips.visibility = View.VISIBLE
                        binding<ChangeBgFragmentModelShowBinding>().btnNowUse.visibility = View.VISIBLE
                        binding<ChangeBgFragmentModelShowBinding>().lottieFinger.visibility = View.VISIBLE
                    }else if (imageList[position] is AdEntity){
                        VLog.scoped("magic:cam").d("当前为广告 = $position")
                        binding<ChangeBgFragmentModelShowBinding>().tvModelShowTips.visibility = View.INVISIBLE
                        binding<ChangeBgFragmentModelShowBinding>().btnNowUse.visibility = View.INVISIBLE
                        binding<ChangeBgFragmentModelShowBinding>().lottieFinger.visibility = View.INVISIBLE
                    }
                }
            })
        }

        // Tracks the click, then asks for read and write storage together; the callback's flag
        // tells whether they were granted.
        binding<ChangeBgFragmentModelShowBinding>().btnNowUse.setOnClickListener {
            //1.埋点
            EventTracker.onEvent("Z_backgroud_preview_use_click")
            //2.跳转界面
            askPermissions(this, arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )) { granted ->
                if (granted) {
                    //界面跳转
                    ARouter.getInstance().build("/change/background/gallery")
                        .withString("current_image_url",(imageList[bigImageIndex] as ImageParamEntity).url)
                        .withString("current_image_name",(imageList[bigImageIndex] as ImageParamEntity).name)
                        .navigation().let {
                            // navigation() returns Any, so only a Fragment result is shown. It is
                            // added over android.R.id.content with a fade, tagged with its class
                            // name, and put on the back stack so Back removes it.
                            if (it is Fragment){
                                requireActivity().supportFragmentManager.commit {
                                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                    addToBackStack(null)
                                    add(android.R.id.content, it, it.javaClass.simpleName)
                                }
                            }
                        }
                } else {
                    // Uses the app-wide context for the denial toast.
                    Toast.makeText(AppComponentHolder.baseAppComponent.context(),
                        "没有读写权限", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Gives the base class the lazily created ViewModel.
     */
    override val viewModel: BaseViewModel
        get() = showViewModel

    /**
     * attachToRoot is false, so the inflated view is returned unattached.
     */
    override fun inflateBinding(inflater: LayoutInflater, root: ViewGroup?) =
        ChangeBgFragmentModelShowBinding.inflate(inflater, root, false)

    /**
     * Nothing is loaded here; all setup happens in initView.
     */
    override fun onInitData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object{
        const val TAG_NONE = 0
    }
}
