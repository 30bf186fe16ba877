/*
 * Lists the A/B tests currently run. Each getter builds a new test object on every access.
 */
package com.jalrirel.android.ab.internal

internal object CurrentAbTests {
    fun getAllTests(): List<AbTest> {
        return listOf(
            emissionsSurvey,
            sellPageCancellation,
            sellPageClarity
        )
    }

    val emissionsSurvey get() = TrueFalseAbTest("Show emissions survey? (Temp Shut-off)", 0.0)
    val sellPageCancellation get() = TrueFalseAbTest("Should leave sell page on pay sheet cancellation?", 0.5)
    /**
     * These weights sum to 0.99. The draw runs over that total, so the three variants stay equally
     * likely.
     */
    val sellPageClarity get() = SimpleAbTest("Sell Page Clarity", listOf(
        AbTest.Variant("Original", 0.33),
        AbTest.Variant("Clearer", 0.33),
        AbTest.Variant("Clearest", 0.33)
    ))
}
