/*
 * Supplies feed pages to the list. Loader.next first takes a page queued in items, and only when
 * that queue is empty asks FeedService for the page at the cursor first; the answer becomes rows
 * through FeedMapper on the io thread it arrives on. FeedMapper also moves the shared cursor on
 * from each answer's next field, so the following request fetches the page after it. Completer
 * queues a fetched page and ErrorHandler logs a failed one. Every access to items holds the items
 * lock.
 */
package newsfeed.ui

import android.net.Uri
import android.util.Log
import cn.zandroidvck.vckctsjoy.net.Api
import com.content.feed.model.ContentItem
import com.news.feed.core.Config
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import java.util.LinkedList

/** Pages of the feed fetched ahead, and the server's cursor of the next page. */
object FeedCache {
    /**
     * A FIFO queue: Completer adds at the tail and Loader.next polls the head, so pages come out
     * in the order they were fetched.
     */
    @JvmField
    val items = LinkedList<List<FeedItem>>()

    val service = FeedService()

    /** The server's cursor of the next page, and the page size. */
    @Volatile
    var first = "1"
    val second = "10"

    /** Gives the next page of the feed: one fetched ahead, else the server's. */
    class Loader {
        /**
         * poll gives null on an empty queue, which falls through the elvis to a network request;
         * the lock covers only the poll, not the request.
         */
        fun next(): Observable<List<FeedItem>> = synchronized(items) { items.poll() }?.let { Observable.just(it) }
            ?: service.getFeeds(Config.first, Config.second, first, second, Config.third).map(FeedMapper)
    }
}

/** The feed server's client. */
class FeedService {
    fun getFeeds(app: String, channel: String, page: String, size: String, user: String): Observable<JSONObject> = Observable.fromCallable {
        Api.getJson("news/feed/$page?app=${Uri.encode(app)}&channel=${Uri.encode(channel)}&size=$size&user=${Uri.encode(user)}")
    }.subscribeOn(Schedulers.io())
}

/** A page of the server as feed rows; it moves the cursor to the page after it. */
object FeedMapper : Function<JSONObject, List<FeedItem>> {
    override fun apply(raw: JSONObject): List<FeedItem> {
        // The cursor is written before the rows are built, so it moves on even when getJSONArray
        // then throws on a missing items array; without a next field it goes back to "1", the
        // cursor's start value.
        FeedCache.first = raw.optString("next", "1")
        val list = raw.getJSONArray("items")
        return List(list.length()) {
            val json = list.getJSONObject(it)
            // A missing or unknown kind becomes a plain Feed row.
            when (json.optString("kind")) {
                "header" -> FeedHeader(json)
                "content" -> ContentItem(json)
                else -> Feed(json)
            }
        }
    }
}

object ErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Log.w("FeedCache", "feed preload failed", error)
    }
}

/** Keeps a page fetched ahead. */
object Completer : (List<FeedItem>) -> Unit {
    override fun invoke(page: List<FeedItem>) {
        synchronized(FeedCache.items) { FeedCache.items.add(page) }
    }
}
