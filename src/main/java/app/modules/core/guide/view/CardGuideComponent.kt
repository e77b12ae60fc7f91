/*
 * Supplies the wallpaper guide's hint image, centred below the target.
 */
package app.modules.core.guide.view

import android.view.LayoutInflater
import android.widget.ImageView
import app.modules.core.guide.model.GuideComponent
import cn.zandroidvck.vckctsjoy.R

/** The hint under the highlighted wallpaper card. */
class CardGuideComponent : GuideComponent {
    override fun getView(inflater: LayoutInflater) =
        ImageView(inflater.context).apply { setImageResource(R.drawable.wallpaper_guide_hint) }

    override fun getAnchor() = GuideOverlayView.ANCHOR_BOTTOM
    override fun getFitPosition() = GuideOverlayView.FIT_CENTER
    override fun getXOffset() = 0
    /**
     * onLayout adds this value straight to the target's bottom, so it means 10 px, not 10 dp.
     */
    override fun getYOffset() = 10
}
