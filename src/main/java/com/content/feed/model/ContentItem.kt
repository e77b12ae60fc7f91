package com.content.feed.model

import newsfeed.ui.Feed
import org.json.JSONObject

/** A content card of the feed (a picture with its title). */
class ContentItem(json: JSONObject) : Feed(json)
