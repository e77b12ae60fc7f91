/*
 * Exposes read-only LiveData that starts at true, so each new observer receives true at once.
 */
package app.kits.core.common.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The app's global state the tabs follow: ready once the app has started. */
object AppState {
    @JvmField
    val source: LiveData<Boolean> = MutableLiveData(true)
}
