package com.jalrirel.android.ab.internal

import kotlin.random.Random

/**
 * Source of the random draws that assign A/B variants.
 */
internal fun interface RNG {
    /**
     * A number from [min] (inclusive) to [max] (exclusive).
     */
    fun getRandomNumber(min: Double, max: Double): Double

    companion object {
        fun defaultInstance(): RNG = RNG { min, max -> Random.nextDouble(min, max) }
    }
}
