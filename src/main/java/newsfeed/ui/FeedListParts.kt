/*
 * Joins NewsFeedFragment's list to its view model. Listeners turn a pull-to-refresh into a forced
 * refresh and a scroll near the end into loadMore, while observers push the view model's rows into
 * the MultiTypeAdapter and its loading flag into the refresh spinner. Rows are drawn by
 * FeedRowBinder subclasses through FeedViewHolder, which takes its holders from ViewHolderProvider
 * when one is given; header rows pick their binder with HeaderClassLinker. Clicks go from the
 * holder to a FeedHandler such as UrlOpener, which hands them back to the fragment.
 */
package newsfeed.ui

import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.zandroidvck.vckctsjoy.R
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.KotlinClassLinker
import com.drakeet.multitype.MultiTypeAdapter
import com.news.feed.ui.newsfeed.binder.CasBinderD
import com.news.feed.ui.newsfeed.binder.CasBinderE
import com.news.feed.ui.newsfeed.binder.FeedHeaderBinder
import com.news.feed.ui.newsfeed.binder.binderOf
import com.news.feed.ui.newsfeed.databinding.NfIncNewsFeedListBinding

class RefreshListener(private val fragment: NewsFeedFragment) : SwipeRefreshLayout.OnRefreshListener {
    /**
     * Forcing reloads even while rows already show; the view model still drops the call if a page
     * is loading.
     */
    override fun onRefresh() = fragment.getViewModel().refresh(true)
}

/** Opens the clicked feed rows through the fragment. */
class UrlOpener(private val fragment: NewsFeedFragment) : FeedHandler {
    override fun onFeedClick(feed: Feed, view: View?) = fragment.onFeedClick(feed, view)
}

/** Makes the row holders of a host, its pictures loading while the host lives. */
class ViewHolderProvider<T : Fragment>(private val host: T) {
    /**
     * attachToRoot is false because the RecyclerView adds the row itself; Glide.with(host) ties
     * the picture requests to the fragment's lifecycle.
     */
    fun create(parent: ViewGroup, layout: Int) = FeedViewHolder(host.layoutInflater.inflate(layout, parent, false), Glide.with(host))
}

/** A feed row: title, source and as many pictures as its layout holds. */
class FeedViewHolder(view: View, private val glide: RequestManager) : RecyclerView.ViewHolder(view) {
    /**
     * Looked up once per holder; a layout without this view gives null, and bind then skips the
     * field.
     */
    private val title: TextView? = view.findViewById(R.id.nf_title)
    private val source: TextView? = view.findViewById(R.id.nf_source)
    /**
     * Only the image views the layout has are kept, in slot order, so a one-picture layout binds
     * just the feed's first image.
     */
    private val images = listOf(R.id.nf_image1, R.id.nf_image2, R.id.nf_image3).mapNotNull { view.findViewById<ImageView>(it) }

    fun bind(feed: Feed, handler: FeedHandler) {
        title?.text = feed.title
        source?.text = feed.source
        // Slot i shows the feed's i-th picture; with 3 slots and 2 pictures, this bind neither
        // loads nor clears the third slot.
        images.forEachIndexed { i, image -> feed.images.getOrNull(i)?.let { glide.load(it).into(image) } }
        itemView.setOnClickListener { handler.onFeedClick(feed, it) }
    }
}

/** A thin line between the rows. */
class DividerDrawable(color: Int) : ColorDrawable(color) {
    /**
     * Height in whole pixels taken from the system density: 2.75 gives 2 px, and a density under
     * 1, such as 0.75 giving 0, is raised to 1 so the line stays visible.
     */
    override fun getIntrinsicHeight() = Resources.getSystem().displayMetrics.density.toInt().coerceAtLeast(1)
}

/** Loads the next page when the list shows its last rows. */
class ScrollListener(recyclerView: RecyclerView, private val fragment: NewsFeedFragment, private val adapter: MultiTypeAdapter) : RecyclerView.OnScrollListener() {
    private val layoutManager = recyclerView.layoutManager as LinearLayoutManager

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Runs on every scroll event: with 10 rows, a last visible position of 8 or 9 calls
        // loadMore. Repeated calls while a page loads are dropped by the view model's loading
        // flag, and the itemCount check keeps an empty list from loading more.
        if (adapter.itemCount > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 2) fragment.getViewModel().loadMore()
    }
}

class FeedsObserver<T>(fragment: NewsFeedFragment, private val adapter: MultiTypeAdapter) : Observer<T> {
    override fun onChanged(rows: T) {
        // The value is cast to the adapter's list type, so T must be a List; each change replaces
        // and redraws the whole list.
        adapter.items = rows as List<Any>
        adapter.notifyDataSetChanged()
    }
}

/** The spinner follows the loading state. */
class LoadingObserver<T>(private val fragment: NewsFeedFragment) : Observer<T> {
    /**
     * Only a value equal to true shows the spinner, so false and null both hide it; the fragment's
     * binding must be the list binding, or the cast throws.
     */
    override fun onChanged(loading: T) {
        (fragment.binding as NfIncNewsFeedListBinding).pullToRefresh.isRefreshing = loading == true
    }
}

/** A binder of feed rows: the row's layout, its click going to the handler. */
abstract class FeedRowBinder<T : Feed>(private val layout: Int, private val handler: FeedHandler, private val provider: ViewHolderProvider<*>?) :
    ItemViewBinder<T, FeedViewHolder>() {
    /**
     * With no provider the holder is inflated here, and Glide is keyed to the parent view instead
     * of the host fragment.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        provider?.create(parent, layout) ?: FeedViewHolder(inflater.inflate(layout, parent, false), Glide.with(parent))

    override fun onBindViewHolder(holder: FeedViewHolder, item: T) = holder.bind(item, handler)
}

/** Header rows: a video header, a big picture, else the plain pinned row. */
object HeaderClassLinker : KotlinClassLinker<FeedHeader> {
    /**
     * video is checked first, so a header with both flags set uses CasBinderE.
     */
    override fun index(position: Int, item: FeedHeader) =
        binderOf<FeedHeader>(if (item.video) CasBinderE::class else if (item.big) CasBinderD::class else FeedHeaderBinder::class)
}
