/*
 * Shares the fetched online config as LiveData whose value is null until first set.
 */
package app.kits.core.common

import androidx.lifecycle.MutableLiveData
import org.json.JSONObject

/** The online config as last fetched (OnlineConfigManager); null until it arrives. */
object ConfigState {
    @JvmField
    val source = MutableLiveData<JSONObject>()
}
