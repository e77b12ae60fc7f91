/*
 * Shows OlConsoleFragment inside a dialog and turns the dialog's dismissal into one result on an
 * Observable. showForResult shows the dialog and returns a PublishSubject, which replays nothing,
 * so a subscriber must be attached before dismissal to get the 0.
 */
package app.props.console

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.zandroidvck.vckctsjoy.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/** The online-config console (OlConsoleFragment) in a dialog; its result (0) comes when it closes. */
class ConsoleDialog : DialogFragment() {
    private val results = PublishSubject.create<Int>()

    fun showForResult(manager: FragmentManager, tag: String): Observable<Int> {
        show(manager, tag)
        return results
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { id = R.id.console_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only on a fresh creation: after a recreation the child manager restores the console
        // itself, and adding it again would stack a second one.
        if (savedInstanceState == null) childFragmentManager.beginTransaction().add(view.id, OlConsoleFragment()).commitNow()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        results.onNext(0)
        // Completing after the one value means later dismissals emit nothing more.
        results.onComplete()
    }
}
