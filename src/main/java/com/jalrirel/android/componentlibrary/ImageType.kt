package com.jalrirel.android.componentlibrary

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so either image source can pass through a Bundle.
 */
sealed class ImageType : Parcelable {
    // The Parcelable members below are what the Parcelize compiler plugin would generate (it is not
    // in this build): each source travels as its one string.
    override fun describeContents(): Int = 0

    @Parcelize
    data class Base64(val base64: String) : ImageType() {
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(base64)

        companion object CREATOR : Parcelable.Creator<Base64> {
            override fun createFromParcel(source: Parcel) = Base64(source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<Base64>(size)
        }
    }

    @Parcelize
    data class Url(val url: String) : ImageType() {
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(url)

        companion object CREATOR : Parcelable.Creator<Url> {
            override fun createFromParcel(source: Parcel) = Url(source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<Url>(size)
        }
    }
}
