package core.open.lib.ui.ad.dialog

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager
import app.ad.callback.AdObserver
import app.ad.event.AdEvent

/** Stand-in for the ad SDK's full-screen ad dialog: reports the ad shown, then closed. */
object AdDialogs {
    @JvmStatic
    fun create(adName: String, waitLoad: Boolean, listener: AdObserver) = Request(listener)

    class Request(private val listener: AdObserver) {
        fun show(fragmentManager: FragmentManager, tag: String) = this

        fun execute() {
            Handler(Looper.getMainLooper()).post {
                listener.onChanged(AdEvent(AdEvent.Status.SHOW))
                listener.onChanged(AdEvent(AdEvent.Status.CLOSE))
            }
        }
    }
}
