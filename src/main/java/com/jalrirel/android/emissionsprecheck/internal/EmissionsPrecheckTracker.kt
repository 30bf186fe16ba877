/*
 * Reports emissions-precheck milestones to Mixpanel as named events; only the completion event
 * carries a property, the passed flag, while the other two send empty arguments.
 */
package com.jalrirel.android.emissionsprecheck.internal

import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent

class EmissionsPrecheckTracker(private val mixpanel: Mixpanel) {
    fun sawEmissionsPage() = mixpanel.trackEvent("saw emissions page", emptyPrimitiveArgs())

    fun ranEmissionsTest() = mixpanel.trackEvent("ran emissions test", emptyPrimitiveArgs())

    fun completedEmissionsTest(passed: Boolean) = mixpanel.trackEvent("completed emissions test") {
        put("passed", passed)
    }
}
