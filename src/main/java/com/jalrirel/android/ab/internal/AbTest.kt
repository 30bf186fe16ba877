/*
 * Describes an A/B test: a key, weighted variants, and a draw of one variant from an RNG.
 */
package com.jalrirel.android.ab.internal

import com.squareup.moshi.JsonClass

internal interface AbTest {
    val key: String
    val variants: List<Variant>
    fun getRandomVariant(rng: RNG): AbTest.Variant

    @JsonClass(generateAdapter = true)
    data class Variant(val identifier: String, val weight: Double)
}
