package core.open.lib.ui.scenes.clean

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Goes on with a step when its popup answers "go on"; ends it (false) when the popup closes without. */
class ContinueAction(private val cont: Continuation<Boolean>) : Observer<Int> {
    private var done = false

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: Int) = finish(true)

    override fun onError(e: Throwable) = finish(false)

    override fun onComplete() = finish(false)

    private fun finish(goOn: Boolean) {
        if (done) return
        done = true
        cont.resume(goOn)
    }
}
