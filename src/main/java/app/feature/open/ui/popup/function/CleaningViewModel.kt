/*
 * Holds the PopupInfo, shared through the activity's store; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package app.feature.open.ui.popup.function

import androidx.lifecycle.ViewModel

/** What the cleaning animation popup shows: the scene it reports under, and whether it may be closed. */
class PopupInfo(@JvmField val source: String, @JvmField val showClose: Boolean)

class CleaningViewModel : ViewModel() {
    lateinit var popupInfo: PopupInfo
}
