/*
 * Moshi adapter methods that write a Uri as its string form and read it back with Uri.parse.
 */
package com.jalrirel.android.serialization.adapters

import android.net.Uri
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object UriAdapter {
    @FromJson
    fun fromJson(json: String): Uri {
        return Uri.parse(json)
    }

    @ToJson
    fun toJson(uri: Uri): String {
        return uri.toString()
    }
}
