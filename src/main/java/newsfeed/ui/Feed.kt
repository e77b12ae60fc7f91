package newsfeed.ui

import android.view.View
import cn.zandroidvck.vckctsjoy.net.Api
import org.json.JSONObject

/** A row of the feed as the server sends it. */
interface FeedItem

/** An article of the feed: its texts, pictures (server paths or URLs) and page. */
open class Feed(json: JSONObject) : FeedItem {
    @JvmField val title: String = json.optString("title")
    @JvmField val source: String = json.optString("source")
    @JvmField val url: String = resolve(json.optString("url"))
    @JvmField val images: List<String> = json.optJSONArray("images")?.let { a -> List(a.length()) { resolve(a.getString(it)) } }.orEmpty()
    @JvmField val big: Boolean = json.optBoolean("big")
    @JvmField val video: Boolean = json.optBoolean("video")

    private fun resolve(path: String) = if (path.contains("://")) path else Api.baseUrl + path
}

/** An article pinned at the head of a page. */
class FeedHeader(json: JSONObject) : Feed(json)

/** What a click on a feed row does. */
interface FeedHandler {
    fun onFeedClick(feed: Feed, view: View?)
}
