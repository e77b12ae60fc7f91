/*
 * Reports user choices as an RxJava stream. showDialog shows the fragment and returns the subject,
 * setResult pushes values into it, and dismissal completes it. The style is set in onCreate. The
 * layout comes from the two-argument onCreateView, which by default calls createBinding. The
 * window's background, gravity and size are applied on every start.
 */
package app.base.lib.core.dialog

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.zandroidvck.vckctsjoy.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * A dialog (or, added to a container, a page) over a data-binding layout made by onCreateView(inflater, container)
 * or createBinding; showDialog gives the results set with setResult until it closes.
 */
abstract class BaseDialogFragment<T : Any> : DialogFragment() {
    /**
     * A PublishSubject delivers only values emitted after subscription, so results set before the
     * caller subscribes to showDialog's return are not seen.
     */
    private val results = PublishSubject.create<T>()

    open fun getDialogStyle() = R.style.ChangeBgFullDialog

    open fun getBackgroundDrawable(): Drawable? = null

    open fun getGravity() = Gravity.CENTER

    open fun initData() {}

    /**
     * Throws unless a subclass overrides either this method or the two-argument onCreateView.
     */
    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding = throw UnsupportedOperationException()

    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding = createBinding(inflater, container)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, getDialogStyle())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        onCreateView(inflater, container).root.also { initData() }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            getBackgroundDrawable()?.let { setBackgroundDrawable(it) }
            setGravity(getGravity())
            // Bottom gravity gives a full-width sheet of content height; any other gravity fills
            // the screen.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, if (getGravity() == Gravity.BOTTOM) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    fun setResult(result: T) = results.onNext(result)

    fun showDialog(fm: FragmentManager, tag: String): Observable<T> {
        show(fm, tag)
        return results
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Once completed, the subject drops later values, so after a dismiss this fragment reports
        // no further results.
        results.onComplete()
    }
}
