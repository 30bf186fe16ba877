/*
 * Holds one ranked, named entry with an optional low-to-high cost range, plus vin and code
 * strings, read and written as JSON through Moshi.
 */
package com.jalrirel.android.identifix

import com.jalrirel.android.models.Money
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Identifix(
    val rank: Int,
    val name: String,
    val cost: Cost?,
    @Suppress("unused")
    internal val vin: String,
    @Suppress("unused")
    internal val code: String
) {
    data class Cost(
        val low: Money,
        val high: Money
    )
}
