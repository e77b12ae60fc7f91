package app.ad

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.ad.callback.AdObserver
import app.ad.event.AdEvent

/** Stand-in for the ad SDK's manager: a native or banner slot stays empty (its observer hears ERROR: no ad). */
object AdManager {
    @JvmStatic
    fun getInstance() = this

    fun showNativeAd(placement: String, container: ViewGroup, owner: LifecycleOwner, observer: AdObserver) =
        observer.onChanged(AdEvent(AdEvent.Status.ERROR))

    fun showAd(placement: String, container: ViewGroup, owner: LifecycleOwner, observer: AdObserver) =
        showNativeAd(placement, container, owner, observer)
}
