/*
 * Turns one button press into one result on a returned stream, then takes a page off the screen.
 * showForResult adds the page to the container and hands back the result subject; postResult,
 * reached by either button callback, emits the code, completes the stream and removes the page
 * given to the constructor if it is still added.
 */
package com.dn.vi.app.scaffold

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The button results of a page shown in a container (DialogInterface codes: -1 go on, -2 close):
 * the first result is emitted, then the page is removed.
 */
class BtnInterfaceObserver(private val page: Fragment) {
    private val results = PublishSubject.create<Int>()

    fun showForResult(fragmentManager: FragmentManager, containerId: Int, tag: String, page: Fragment): Observable<Int> {
        fragmentManager.beginTransaction().add(containerId, page, tag).commitAllowingStateLoss()
        // A PublishSubject replays nothing, so the caller must subscribe before a button can be
        // pressed or the result is lost.
        return results
    }

    fun postResult(which: Int) {
        // Only the first result counts: once the subject has completed, later presses are ignored.
        if (results.hasComplete()) return
        results.onNext(which)
        results.onComplete()
        if (page.isAdded) page.parentFragmentManager.beginTransaction().remove(page).commitAllowingStateLoss()
    }

    fun onButtonClick(which: Int) = postResult(which)

    fun onButtonAction(which: Int) = postResult(which)
}
