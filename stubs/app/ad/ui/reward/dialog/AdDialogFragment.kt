package app.ad.ui.reward.dialog

import ads.callback.AdStatusConsumer
import ads.loader.AdStatus
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import io.reactivex.Observable

/** Stand-in for the ad SDK's full-screen ad dialog: reports the ad showing, then closable. */
class AdDialogFragment : DialogFragment() {
    private var consumer: AdStatusConsumer<AdStatus>? = null

    fun showAsObservable(fragmentManager: FragmentManager, tag: String): Observable<AdStatus> =
        Observable.just(AdStatus.Showing, AdStatus.ReadyCanClose).doOnNext { consumer?.accept(it) }

    companion object {
        @JvmStatic
        fun newInstance(adName: String, waitLoad: Boolean, consumer: AdStatusConsumer<AdStatus>) =
            AdDialogFragment().also { it.consumer = consumer }
    }
}
