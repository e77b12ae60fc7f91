package com.app.feature.changebg.image

/** The size photos load at; a null width follows the height. */
class ImageSize(val width: Int? = null, val height: Int)
