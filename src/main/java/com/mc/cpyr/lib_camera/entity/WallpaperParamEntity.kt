package com.mc.cpyr.lib_camera.entity

import android.os.Parcel
import android.os.Parcelable

/** A wallpaper of the catalogue, in the grid and in the preview: type "1" an image, "2" a video. */
class WallpaperParamEntity(val url: String, val type: String, val title: String) : Parcelable {
    var usingGuideShown = false
    var isUnlocked = false

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(type)
        dest.writeString(title)
        dest.writeInt(if (usingGuideShown) 1 else 0)
        dest.writeInt(if (isUnlocked) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<WallpaperParamEntity> {
        override fun createFromParcel(source: Parcel) =
            WallpaperParamEntity(source.readString()!!, source.readString()!!, source.readString()!!).apply {
                usingGuideShown = source.readInt() == 1
                isUnlocked = source.readInt() == 1
            }

        override fun newArray(size: Int) = arrayOfNulls<WallpaperParamEntity>(size)
    }
}
