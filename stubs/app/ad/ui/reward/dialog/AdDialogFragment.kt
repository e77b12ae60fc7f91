package app.ad.ui.reward.dialog

import ads.callback.AdStatusConsumer
import ads.loader.AdStatus
import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import io.reactivex.Observable

/** Stand-in for the ad SDK's full-screen ad dialog: logs the ad (tag "Ads"), reports it showing, then closable. */
class AdDialogFragment : DialogFragment() {
    private var adName = ""
    private var consumer: AdStatusConsumer<AdStatus>? = null

    fun showAsObservable(fragmentManager: FragmentManager, tag: String): Observable<AdStatus> {
        Log.i("Ads", "show $adName")
        return Observable.just(AdStatus.Showing, AdStatus.ReadyCanClose).doOnNext { consumer?.accept(it) }
    }

    companion object {
        @JvmStatic
        fun newInstance(adName: String, waitLoad: Boolean, consumer: AdStatusConsumer<AdStatus>) =
            AdDialogFragment().also {
                it.adName = adName
                it.consumer = consumer
            }
    }
}
