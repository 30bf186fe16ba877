package com.jalrirel.android.componentlibrary

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so either image source can pass through a Bundle.
 */
sealed class ImageType : Parcelable {
    @Parcelize
    data class Base64(val base64: String) : ImageType()

    @Parcelize
    data class Url(val url: String) : ImageType()
}
