package com.content.feed.view.binder

import cn.zandroidvck.vckctsjoy.R
import com.content.feed.model.ContentItem
import newsfeed.ui.FeedHandler
import newsfeed.ui.FeedRowBinder
import newsfeed.ui.ViewHolderProvider

/** A content card: its picture over its title. */
class ContentItemBinder(handler: FeedHandler, provider: ViewHolderProvider<*>) : FeedRowBinder<ContentItem>(R.layout.nf_item_content, handler, provider)
