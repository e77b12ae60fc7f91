/*
 * Marks an ad page among the preview's items; it holds no state, so it writes nothing to a parcel
 * and reading one makes a new instance.
 */
package com.mc.cpyr.lib_camera.binder

import android.os.Parcel
import android.os.Parcelable

/** An ad page among the templates of the preview. */
class AdEntity : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdEntity> {
            override fun createFromParcel(source: Parcel) = AdEntity()
            override fun newArray(size: Int) = arrayOfNulls<AdEntity>(size)
        }
    }
}
