/*
 * A two-variant test, with "true" weighted by truthLikelihood and "false" by the remainder. For
 * example, 0.5 gives even odds.
 */
package com.jalrirel.android.ab.internal

internal class TrueFalseAbTest(testKey: String, private val truthLikelihood: Double)
    : AbTest by SimpleAbTest(
    key = testKey,
    variants = listOf(
        AbTest.Variant("true", truthLikelihood),
        AbTest.Variant("false", 1 - truthLikelihood)
    )
)
