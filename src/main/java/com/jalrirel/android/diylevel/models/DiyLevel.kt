/*
 * Defines the five preference levels from full DIY to full DIFM, each using one wire name for
 * Moshi JSON and for string lookups.
 */
package com.jalrirel.android.diylevel.models

import com.squareup.moshi.Json

enum class DiyLevel(val apiName: String) {

    @Json(name = "full_diy")
    FULL_DIY("full_diy"),

    @Json(name = "some_diy")
    SOME_DIY("some_diy"),

    @Json(name = "neutral")
    NEUTRAL("neutral"),

    @Json(name = "some_difm")
    SOME_DIFM("some_difm"),

    @Json(name = "full_difm")
    FULL_DIFM("full_difm");
    companion object {
        /**
         * Throws NoSuchElementException when no apiName matches, for example an unknown or
         * differently cased string.
         */
        fun fromApiString(apiString: String) = values().first {
            it.apiName == apiString
        }
    }
}
