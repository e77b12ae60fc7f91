/*
 * Waits for the wallpaper list's next layout pass, then finds the card inside the first list item
 * and covers the activity with a guide overlay that highlights that card. run registers a one-shot
 * global layout listener on the fragment's RecyclerView. After layout, the listener resolves the
 * card and hands it to displayGuide. displayGuide builds HighlightOptions, a Guide holding a
 * single card component and three listeners, and a GuideOverlayView whose target rectangle is the
 * card's bounds relative to the decor view. The Guide serves as the overlay's key, touch and
 * component-click handler, and the overlay is attached to the decor view before onShown is
 * reported.
 */
package app.wallpaper.detail.guide

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import app.base.common.lib.log.vlog.VLog
import app.modules.core.guide.model.GuideComponent
import app.modules.core.guide.model.HighlightOptions
import app.modules.core.guide.view.CardGuideComponent
import app.modules.core.guide.view.GuideOverlayView
import cn.zandroidvck.vckctsjoy.R
import com.mc.cpyr.guide.Guide

/**
 * 动态引导覆盖层启动器
 * 通过 GlobalLayoutListener 直接访问 RecyclerView 控件
 */
class GuideOverlayLauncher(val fragment: WallpaperTabFragment) : Runnable {
    
    /**
     * Registering for the next global layout, rather than reading children now, means item views
     * exist and have measured sizes when the card is located.
     */
    override fun run() {
        // 1. 给 RecyclerView 添加 GlobalLayoutListener
        fragment.binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                
                override fun onGlobalLayout() {
                    // 移除监听器，避免重复调用
                    fragment.binding.recyclerView.viewTreeObserver
                        .removeOnGlobalLayoutListener(this)
                    
                    // 2. 获取 RecyclerView 的第一个子 View（item_container）
                    val recycleView = fragment.binding.recyclerView
                    // findViewByPosition gives null when adapter position 0 is not laid out, for
                    // example with an empty adapter or after scrolling away; the else branch then
                    // only logs and no guide appears.
                    val itemContainer = recycleView.layoutManager?.findViewByPosition(0)
                    
                    if (itemContainer != null) {
                        // 3. 获取 cardview（item_container 下的子控件）
                        val itemContainerLayout = itemContainer as LinearLayout
                        // The cast above requires the item root to be a LinearLayout. Assigning to
                        // a non-null CardView makes a missing item_card_view fail here instead of
                        // passing null into displayGuide.
                        val cardview: CardView = itemContainerLayout.findViewById(
                            R.id.item_card_view
                        )
                        
                        VLog.scoped("magic:cam").log("获取壁纸recycleView的控件")
                        
                        // 4. 展示引导
                        displayGuide(fragment, cardview)
                    } else {
                        VLog.scoped("magic:cam").log("获取壁纸recycleView的控件为空")
                    }
                }
            })
    }
    
    /**
     * Builds the whole overlay synchronously, so it must run on the UI thread after layout, when
     * the target's window location and measured size are valid.
     */
    private fun displayGuide(fragment: WallpaperTabFragment, view: View) {
        // 使用 Guide 展示引导
        VLog.scoped("magic:cam").log("展示引导")
        
        // 创建高亮选项
        val options = HighlightOptions().apply {
            this.view = view  // 目标 view，使用 cardview
            this.alpha = 180  // 蒙层透明度
            this.corner = 20  // 圆角
            // With false, the touch branch below installs the Guide as the overlay's touch
            // listener instead of making the overlay non-clickable.
            this.passThroughTouch = false
            this.animationDisabled = false
            this.padding = 10  // 内边距
        }
        
        // 创建引导组件（只创建卡片引导）
        val components = ArrayList<GuideComponent?>()
        // Only one component is added, so the view-adding loop below inflates and positions
        // exactly one view.
        val cardComponent = CardGuideComponent()
        components.add(cardComponent)
        
        // 创建监听器
        val clickListener = ComponentClickListener()
        val feedListener = FeedHandler()
        val visibilityListener = VisibilityChangedListener()
        
        // 创建 Guide
        val guide = Guide(options, fragment).apply {
            this.components = components
            this.onVisibilityChangedListener = visibilityListener
            this.feedHandler = feedListener
            this.componentClickListener = clickListener
        }
        
        // 构建覆盖层
        val activity = fragment.requireActivity()
        val decorView = activity.window.decorView as ViewGroup
        val overlay = GuideOverlayView(activity)
        val resources = activity.resources
        overlay.setFullingColor(resources.getColor(android.R.color.black))
        // Alpha and corner are read back from guide.options, so the values set in the apply block
        // above are the ones that reach the overlay.
        overlay.setFullingAlpha(guide.options.alpha)
        overlay.setHighTargetCorner(guide.options.corner)
        overlay.setPadding(guide.options.padding)
        overlay.setPaddingLeft(0)
        overlay.setPaddingTop(0)
        overlay.setPaddingRight(0)
        overlay.setPaddingBottom(0)
        overlay.setHighTargetGraphStyle(0)
        overlay.setOverlayTarget(false)
        overlay.setOnKeyListener(guide)
        
        // 目标区域以 DecorView 的位置为原点
        val parentLocation = IntArray(2)
        // The target's window location minus the decor's gives decor-relative bounds; e.g. a
        // 600x400 card at window (40, 300) with the decor at (0, 0) yields Rect(40, 300, 640,
        // 700).
        decorView.getLocationInWindow(parentLocation)
        val parentX = parentLocation[0]
        val parentY = parentLocation[1]
        val targetView = guide.options.view
        if (targetView != null) {
            val targetLocation = IntArray(2)
            targetView.getLocationInWindow(targetLocation)
            val rect = Rect()
            rect.set(
                targetLocation[0],
                targetLocation[1],
                targetLocation[0] + targetView.measuredWidth,
                targetLocation[1] + targetView.measuredHeight
            )
            rect.offset(-parentX, -parentY)
            overlay.setTargetRect(rect)
        } else {
            val fallbackView: View? = activity.findViewById(-1)
            if (fallbackView != null) {
                val targetLocation = IntArray(2)
                fallbackView.getLocationInWindow(targetLocation)
                val rect = Rect()
                rect.set(
                    targetLocation[0],
                    targetLocation[1],
                    targetLocation[0] + fallbackView.measuredWidth,
                    targetLocation[1] + fallbackView.measuredHeight
                )
                rect.offset(-parentX, -parentY)
                overlay.setTargetRect(rect)
            }
        }
        // Either the overlay ignores clicks so touches fall through, or the Guide receives every
        // touch on it.
        if (guide.options.passThroughTouch) {
            overlay.isClickable = false
        } else {
            overlay.setOnTouchListener(guide)
        }
        
        // 添加引导组件的视图
        for (component in guide.components!!) {
            val inflater = activity.layoutInflater
            var componentView: View? = null
            if (component != null) {
                componentView = component.getView(inflater)
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height; the overlay
                // places the view using the component's anchor, fit position and offsets.
                val params = GuideOverlayView.GuideLayoutParams(-2, -2)
                params.anchor = component.getAnchor()
                params.fitPosition = component.getFitPosition()
                params.xOffset = component.getXOffset()
                params.yOffset = component.getYOffset()
                componentView.layoutParams = params
            }
            componentView?.setOnClickListener(guide.viewClickListener)
            overlay.addView(componentView)
        }
        // overlayView must be set before the attach step below reads it back with !!.
        guide.overlayView = overlay
        
        // 添加到 DecorView 并通知显示
        val rootView = activity.window.decorView as ViewGroup
        val shownOverlay = guide.overlayView!!
        // The parent check keeps the overlay from being added twice, which addView rejects for a
        // view that already has a parent. onShown fires only when the add happens.
        if (shownOverlay.parent == null && guide.options.view != null) {
            rootView.addView(guide.overlayView)
            guide.onVisibilityChangedListener?.onShown()
        }
    }
}
