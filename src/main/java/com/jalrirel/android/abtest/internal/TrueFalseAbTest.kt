package com.jalrirel.android.abtest.internal

import com.jalrirel.android.abtest.AbTest

/**
 * @param truthLikelihood The weight of the "true" [AbTest.Variant]; the "false" variant
 * gets the remaining 1.0 - truthLikelihood.
 */
class TrueFalseAbTest(
    testKey: String,
    private val truthLikelihood: Double
): AbTest by SimpleAbTest(
    key = testKey,
    variants = listOf(
        AbTest.Variant("true", truthLikelihood),
        AbTest.Variant("false", 1.0 - truthLikelihood),
    )
)
