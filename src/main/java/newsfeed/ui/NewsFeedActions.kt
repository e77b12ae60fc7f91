/*
 * Opens a feed row's article: open passes the feed's url under the URL extra key, and
 * NewsArticleActivity shows it in a WebView that fills the page.
 */
package newsfeed.ui

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

class NewsFeedActions {
    companion object {
        /** Opens the feed's article in the article page. */
        fun open(activity: FragmentActivity, feed: Feed) {
            activity.startActivity(Intent(activity, NewsArticleActivity::class.java).putExtra(NewsArticleActivity.URL, feed.url))
        }
    }
}

/** The page of an article: its web page. */
class NewsArticleActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(WebView(this).apply {
            // A plain WebViewClient keeps links the page follows inside this WebView instead of
            // handing them to another app.
            webViewClient = WebViewClient()
            loadUrl(intent.getStringExtra(URL).orEmpty())
        })
    }

    companion object {
        const val URL = "url"
    }
}
