/*
 * Holds one CleanConfig, which must be assigned before it is read or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package app.core.main.features.popup.clean

import androidx.lifecycle.ViewModel
import app.sdk.lib.ui.model.PopupText

/** The clean result popup: the scene it reports under, its text, and the seconds it stays (0: until tapped). */
class CleanConfig(@JvmField val eventValue: String, @JvmField val data: PopupText, @JvmField val duration: Int)

class CleanViewModel : ViewModel() {
    lateinit var config: CleanConfig
}
