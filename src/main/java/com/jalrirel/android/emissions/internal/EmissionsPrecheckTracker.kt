/*
 * Sends Mixpanel analytics events for the emissions pre-check: viewing the page, starting a test,
 * and finishing one with whether it passed.
 */
package com.jalrirel.android.emissions.internal

import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent

internal class EmissionsPrecheckTracker(private val mixpanel: Mixpanel) {
    /**
     * The pass flag is sent as the "passed" property.
     */
    fun completedEmissionsTest(passed:Boolean) = mixpanel.trackEvent("completed emissions test") {
        put("passed", passed)
    }

    fun ranEmissionsTest() = mixpanel.trackEvent("ran emissions test", emptyPrimitiveArgs())

    fun sawEmissionsPage() = mixpanel.trackEvent("saw emissions page", emptyPrimitiveArgs())
}
