package com.app.feature.changebg.model

import android.net.Uri

/** A photo of the device and the folder it is in. */
class PhotoItem(val uri: Uri, val folder: String)

/** A folder of photos, or all of them. */
class PhotoFolder(@JvmField val name: String, @JvmField val items: List<PhotoItem>)
