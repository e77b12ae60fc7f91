package com.news.feed.ui.newsfeed.binder

import cn.zandroidvck.vckctsjoy.R
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.KotlinClassLinker
import newsfeed.ui.Feed
import newsfeed.ui.FeedHandler
import newsfeed.ui.FeedHeader
import newsfeed.ui.FeedRowBinder
import newsfeed.ui.UrlOpener
import newsfeed.ui.ViewHolderProvider
import kotlin.reflect.KClass

/** The pinned row: a tag before its title. */
class FeedHeaderBinder(handler: FeedHandler, provider: ViewHolderProvider<*>) : FeedRowBinder<FeedHeader>(R.layout.nf_item_header, handler, provider)

/** Text only. */
class FeedBinderA(opener: UrlOpener) : FeedRowBinder<Feed>(R.layout.nf_item_feed_text, opener, null)

/** Text with a small picture. */
class FeedBinderB(opener: UrlOpener) : FeedRowBinder<Feed>(R.layout.nf_item_feed_image, opener, null)

/** Three pictures under the title. */
class CasBinderC(opener: UrlOpener) : FeedRowBinder<Feed>(R.layout.nf_item_feed_three, opener, null)

/** One big picture; for feed and header rows. */
class CasBinderD(handler: FeedHandler, provider: ViewHolderProvider<*>?) : FeedRowBinder<Feed>(R.layout.nf_item_feed_big, handler, provider) {
    constructor(opener: UrlOpener) : this(opener, null)
}

/** A video: its picture with a play mark; for feed and header rows. */
class CasBinderE(handler: FeedHandler, provider: ViewHolderProvider<*>?) : FeedRowBinder<Feed>(R.layout.nf_item_feed_video, handler, provider) {
    constructor(opener: UrlOpener) : this(opener, null)
}

/** Picks the row of a feed from what it holds. */
class FeedDelegate {
    fun binderOf(feed: Feed) = binderOf<Feed>(
        when {
            feed.video -> CasBinderE::class
            feed.images.size >= 3 -> CasBinderC::class
            feed.images.isEmpty() -> FeedBinderA::class
            feed.big -> CasBinderD::class
            else -> FeedBinderB::class
        }
    )
}

class FeedClassLinker(private val delegate: FeedDelegate) : KotlinClassLinker<Feed> {
    override fun index(position: Int, item: Feed) = delegate.binderOf(item)
}

@Suppress("UNCHECKED_CAST")
fun <T> binderOf(binder: KClass<*>) = binder as KClass<out ItemViewDelegate<T, *>>
