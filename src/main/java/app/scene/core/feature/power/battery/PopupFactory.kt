/*
 * createFragment builds the popup page from its style and recommendation config; configure sets
 * the options on the Builder it is given rather than returning one.
 */
package app.scene.core.feature.power.battery

import androidx.fragment.app.Fragment
import app.scene.core.common.data.flow.style.LkStyle
import app.scene.core.feature.dialog.Builder
import app.scene.core.ui.recommend.RecommendConfig

/** Makes a scene's popup page and the options of the dialog that shows it. */
interface PopupFactory {
    fun createFragment(lkStyle: LkStyle, rcb: RecommendConfig): Fragment

    fun configure(builder: Builder)
}
