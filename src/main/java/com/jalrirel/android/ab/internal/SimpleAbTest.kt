/*
 * Picks a variant by weight, returning the first one whose running weight total reaches a draw
 * over the summed weights.
 */
package com.jalrirel.android.ab.internal

internal class SimpleAbTest(
    override val key: String,
    override val variants: List<AbTest.Variant>
) : AbTest {
    override fun getRandomVariant(rng: RNG): AbTest.Variant {
        val totalWeight = getWeightSum(variants)
        val randomNumber = rng.getRandomNumber(0.0, totalWeight)
        var cumulativeWeight = 0.0
        for (variant in variants) {
            cumulativeWeight += variant.weight
            // With weights 0.33, 0.33 and 0.33 and a draw of 0.5, the running totals are 0.33 and
            // then 0.66, so the second variant is returned.
            if (randomNumber <= cumulativeWeight) {
                return variant
            }
        }
        throw IllegalArgumentException("rng gave invalid value $randomNumber for variants $variants")
    }

    private fun getWeightSum(variants: List<AbTest.Variant>) = variants.fold(0.0) { acc, variant -> acc + variant.weight }
}
