/*
 * A named list of Gauge entries that Moshi serializes through a generated adapter.
 */
package com.jalrirel.android.livedata.internal

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavoriteGaugesSet(
    val name: String,
    val gauges: List<Gauge>
)
