package com.jalrirel.android.serialization.internal

import android.net.Uri

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * A data uri adapter.
 */
object UriAdapter {
    /**
     * Parses the given string into a [Uri].
     */
    @FromJson
    fun fromJson(json: String): Uri {
        // Uri.parse does not validate its input, so a malformed string still yields a Uri instead
        // of failing here.
        return Uri.parse(json)
    }

    /**
     * Converts a Uri object to its string representation.
     * @param uri The Uri object to be converted to a string.
     * @return The string representation of the Uri object.
     */
    @ToJson
    fun toJson(uri: Uri): String {
        // Writes the encoded form, which Uri.parse reads back.
        return uri.toString()
    }
}
