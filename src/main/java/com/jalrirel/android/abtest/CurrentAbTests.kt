/*
 * Each read of these getters builds a fresh AbTest: one true/false test with a 0.5 weight and one
 * three-variant test with equal weights.
 */
package com.jalrirel.android.abtest

internal val appSupportTest: AbTest get() = AbTest.TrueFalseAbTest(
    name = "Schedule App Support",
    key = "APP_SUPPORT_TEST_KEY",
    trueWeight = 0.5,
)

internal val vscTest: AbTest get() = AbTest.SimpleAbTest(
    name = "VSC",
    key = "VSC_TEST_KEY",
    variants = listOf(
        AbTest.Variant(name = "Variant A", weight = 1.0),
        AbTest.Variant(name = "Variant B", weight = 1.0),
        AbTest.Variant(name = "Variant C", weight = 1.0),
    )
)
