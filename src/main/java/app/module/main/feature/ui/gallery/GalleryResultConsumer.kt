/*
 * Writes each gallery result's string form to the "magic:cam" debug log and does nothing more.
 */
package app.module.main.feature.ui.gallery

import app.base.common.lib.log.vlog.VLog
import io.reactivex.rxjava3.functions.Consumer

/** Logs the gallery's results; the picked photo itself reaches the editor through EditViewModel. */
object GalleryResultConsumer : Consumer<Any> {
    override fun accept(result: Any) = VLog.scoped("magic:cam").d("gallery result: $result")
}
