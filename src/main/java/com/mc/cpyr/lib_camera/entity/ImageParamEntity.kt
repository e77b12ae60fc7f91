package com.mc.cpyr.lib_camera.entity

import android.os.Parcel
import android.os.Parcelable

/** A background template: its name and image url. */
open class ImageParamEntity(val name: String?, val url: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageParamEntity> {
            override fun createFromParcel(source: Parcel) = ImageParamEntity(source.readString(), source.readString())
            override fun newArray(size: Int) = arrayOfNulls<ImageParamEntity>(size)
        }
    }
}
