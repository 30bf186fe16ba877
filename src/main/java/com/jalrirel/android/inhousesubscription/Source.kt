/*
 * Moshi maps each constant to and from its @Json name, not its Kotlin name.
 */
package com.jalrirel.android.inhousesubscription

import com.squareup.moshi.Json

enum class Source {
    @Json(name = "google_play")
    GOOGLE_PLAY,

    @Json(name = "external")
    EXTERNAL,

    @Json(name = "braintree")
    BRAINTREE
}
