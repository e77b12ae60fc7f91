package core.open.lib.ui.scenes.clean

import app.ad.callback.AdObserver
import app.ad.event.AdEvent

/** Goes on with the clean flow once its full-screen ad has closed or failed. */
class AdShowListener<T>(private val presenter: CleanPresenter, private val block: (Boolean) -> Unit) : AdObserver {
    override fun onChanged(result: Any?) {
        val status = (result as AdEvent).status
        presenter.logger.debug("clean ad: $status")
        if (status == AdEvent.Status.CLOSE || status == AdEvent.Status.ERROR) block(true)
    }
}
