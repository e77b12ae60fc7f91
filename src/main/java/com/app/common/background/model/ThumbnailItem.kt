package com.app.common.background.model

/** A background of the strip; its key is its image url. */
class ThumbnailItem(val key: String)
