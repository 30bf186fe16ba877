/*
 * A named freeze-frame reading with its value in imperial and metric forms, each a required string
 * value and an optional unit.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.Fragment.Data

data class FreezeFrameFragment(
    val formats: Formats,
    val name: String,
) : Data {
    data class Formats(
        val imperial: Imperial,
        val metric: Metric,
    )

    data class Imperial(
        val unit: String?,
        val value: String,
    )

    data class Metric(
        val unit: String?,
        val value: String,
    )
}
