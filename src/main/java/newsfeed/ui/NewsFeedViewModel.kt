/*
 * Holds the feed rows and a loading flag that the list observes, and fetches pages through
 * FeedCache.Loader, moving each result to the main thread before either LiveData is written.
 * refresh, loadMore and resume all end in load, which runs one request at a time; the last request
 * is disposed when the view model is cleared.
 */
package newsfeed.ui

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.FeedAnalyser
import com.base.lib.android.common.provider.NewsFeedActivityProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

/** The rows of the feed: a refresh replaces them with the next page, a load-more appends it. */
class NewsFeedViewModel(
    private val loader: FeedCache.Loader,
    analyse: FeedAnalyser,
    activityProvider: NewsFeedActivityProvider,
) : ViewModel() {
    @JvmField
    val feeds = MutableLiveData<List<Any>>()

    @JvmField
    val loading = MutableLiveData(false)

    private var request: Disposable? = null

    /** Loads a page in place of the rows; unless forced, only when none show. */
    fun refresh(force: Boolean) {
        if (force || feeds.value.isNullOrEmpty()) load(false)
    }

    fun loadMore() = load(true)

    fun resume() = refresh(false)

    private fun load(append: Boolean) {
        // Drops a call made while a page loads, so a scroll that fires loadMore many times sends
        // one request; a failed page also clears the flag, so the next call can try again.
        if (loading.value == true) return
        loading.value = true
        request = loader.next().observeOn(AndroidSchedulers.mainThread()).subscribe({ page ->
            feeds.value = if (append) feeds.value.orEmpty() + page else page
            loading.value = false
        }, {
            Log.w("NewsFeed", "feed page failed", it)
            loading.value = false
        })
    }

    override fun onCleared() {
        request?.dispose()
    }
}
