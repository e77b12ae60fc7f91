package core.open.lib.ui.scenes.clean

import app.ad.AdConsumer
import app.ad.AdEvent

/** Goes on with the clean flow once its full-screen ad has closed or failed. */
class AdShowListener<T>(private val presenter: CleanPresenter, private val block: (Boolean) -> Unit) : AdConsumer() {
    override fun accept(event: AdEvent) {
        presenter.logger.debug("clean ad: $event")
        if (event == AdEvent.CLOSE || event == AdEvent.ERROR) block(true)
    }
}
