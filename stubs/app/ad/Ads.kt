/*
 * Stand-in for the ad SDK (loaders, show managers, ad dialogs, ad events): a banner or native slot stays empty;
 * an ad dialog reports SHOW, REWARD and CLOSE to its consumer and closes, so that the flow behind it runs.
 */
package app.ad

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable

enum class AdEvent { LOAD, SHOW, CLICK, CLOSE, REWARD, ERROR }

interface AdObserver {
    fun onChanged(result: Any?)
}

open class AdConsumer @JvmOverloads constructor(private val block: (AdEvent) -> Unit = {}) {
    open fun accept(event: AdEvent) = block(event)
}

class AdContainer private constructor(@Suppress("unused") private val view: ViewGroup) {
    companion object {
        @JvmStatic
        fun of(view: ViewGroup) = AdContainer(view)
    }
}

class AdRender @JvmOverloads constructor(@Suppress("UNUSED_PARAMETER") template: Boolean = false)

object AdNames {
    @JvmStatic
    fun resolve(adKey: String) = adKey
}

object AdManager {
    @JvmStatic
    fun getInstance() = this

    fun preload(name: String) {}

    fun isCached(name: String) = true

    fun showNativeAd(name: String, container: ViewGroup, owner: LifecycleOwner, observer: AdObserver) {}

    fun loadAd(name: String, container: AdContainer, owner: LifecycleOwner, render: AdRender?, consumer: AdConsumer) {}
}

class AdDialogFragment : DialogFragment() {
    var consumer: AdConsumer? = null
    private var reported = false

    override fun onStart() {
        super.onStart()
        if (reported) return
        reported = true
        Handler(Looper.getMainLooper()).post {
            consumer?.run {
                accept(AdEvent.SHOW)
                accept(AdEvent.REWARD)
                accept(AdEvent.CLOSE)
            }
            if (isAdded) dismissAllowingStateLoss()
        }
    }

    fun showDialog(fm: FragmentManager, tag: String) = show(fm, tag)

    fun showAsObservable(fm: FragmentManager, tag: String): Observable<AdDialogFragment> {
        show(fm, tag)
        return Observable.just(this)
    }

    companion object {
        @JvmStatic
        fun newInstance(name: String, waitLoad: Boolean, consumer: AdConsumer) = AdDialogFragment().apply {
            arguments = bundleOf("ad_name" to name, "is_wait_load" to waitLoad)
            this.consumer = consumer
        }
    }
}
