/*
 * Binds a PopupEntity from the arguments onto the card. The button then runs the steps in order on
 * the view lifecycle scope, and each step waits for AnimationRunner to finish before the next text
 * shows. The host learns the outcome only through onResult; if onResult is left null, taps still
 * run but report nothing.
 */
package app.sdk.lib.ui.popup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import app.base.ui.BaseBindingFragment
import app.databinding.AnimationLayoutBinding
import app.sdk.lib.ui.model.PopupEntity
import app.ui.model.AnimationRunner
import cn.zandroidvck.vckctsjoy.R
import kotlinx.coroutines.launch

/**
 * The battery popup (argument "entity"): its card; the button plays the animation's three steps with
 * texts 1 to 3, then reports true to the host (close reports false).
 */
class BatteryPopupFragment : BaseBindingFragment() {
    /**
     * Read when the user taps, so the host may set it any time before the user acts.
     */
    var onResult: ((Boolean) -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding =
        DataBindingUtil.inflate(inflater, R.layout.open_fragment_battery_popup, container, false)

    override fun setupViews() {
        // Throws NullPointerException when the host put no entity under this key.
        val entity = requireArguments().getParcelable<PopupEntity>("entity")!!
        // The cast holds because DataBinderMapperImpl maps this layout to AnimationLayoutBinding.
        val binding = binding as AnimationLayoutBinding
        val card = binding.card
        val content = entity.content
        card.iconView.setImageResource(content.iconRes)
        card.titleView.text = content.title
        card.subTitleView.text = content.subTitle
        card.nextButton.text = content.nextText
        // Pairs tiles with figures by position. A null figure leaves that tile's texts as the
        // layout has them.
        listOf(card.info1, card.info2, card.info3).zip(listOf(content.info1, content.info2, content.info3)).forEach { (tile, item) ->
            item?.let { tile.textView1.text = it.title; tile.textView2.text = it.content }
        }
        // showClose hides only the icon; the listener below is set either way.
        card.closeView.isVisible = entity.showClose
        card.closeView.setOnClickListener { onResult?.invoke(false) }
        binding.animationView.setImageAssetsFolder(entity.animation.imagesFolder)
        binding.animationView.setAnimation(entity.animation.jsonPath)
        card.nextButton.setOnClickListener {
            // Disabled before launching so a second tap can't start a second run. Nothing here
            // enables it again.
            card.nextButton.isEnabled = false
            // The view lifecycle scope cancels the loop and the pending animation wait when the
            // view is destroyed. In that case onResult(true) is never sent.
            viewLifecycleOwner.lifecycleScope.launch {
                for (step in 0..2) {
                    card.titleView.text = entity.texts[step].title
                    card.subTitleView.text = entity.texts[step].description
                    // Suspends until this range ends, so the texts of step n show while range n
                    // plays.
                    AnimationRunner(this@BatteryPopupFragment, entity.animation.range(step)).run()
                }
                onResult?.invoke(true)
            }
        }
    }
}
