/*
 * Records a "saw repairs" Mixpanel event whenever repair estimates are displayed, tagged with how
 * many fixes were shown, their provider and the screen flow that showed them. Each public method
 * pairs one fixes helper with one flow helper inside the trackEvent builder, so every event
 * carries the same three keys: fixes, provider and flow.
 */
package com.jalrirel.android.repairs.confirmedfix.internal

import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent
import com.jalrirel.android.repairs.RepairEstimate

internal class ConfirmedFixTracker(private val mixpanel: Mixpanel) {
    private fun PrimitiveArgsBuilder.addFixesMeta(fixes: List<RepairEstimate>) = apply {
        put("fixes", fixes.size)
        // The provider comes from the first estimate only, lowercased. An empty list or a missing
        // provider yields "none", so an empty fixes list records the same values as
        // addNoFixesMeta.
        put("provider", fixes.firstOrNull()?.provider?.name?.lowercase() ?: "none")
    }

    private fun PrimitiveArgsBuilder.addNoFixesMeta() = apply {
        put("fixes", 0)
        put("provider", "none")
    }

    private fun PrimitiveArgsBuilder.addFullPageFlow() = apply {
        put("flow", "reportPageMoreInfo")
    }

    private fun PrimitiveArgsBuilder.addIssueDetailsFlow() = apply {
        put("flow", "detailsPage")
    }

    private fun PrimitiveArgsBuilder.addIssueSelectFlow() = apply {
        put("flow", "reportPage")
    }

    fun sawConfirmedFixFullPage(fixes: List<RepairEstimate>) {
        mixpanel.trackEvent("saw repairs") {
            addFixesMeta(fixes)
            addFullPageFlow()
        }
    }

    fun sawIssueDetailsFixes(fixes: List<RepairEstimate>) {
        mixpanel.trackEvent("saw repairs") {
            addFixesMeta(fixes)
            addIssueDetailsFlow()
        }
    }

    fun sawIssueDetailsNoData() {
        mixpanel.trackEvent("saw repairs") {
            addNoFixesMeta()
            addIssueDetailsFlow()
        }
    }

    fun sawIssueSelectFixes(fixes: List<RepairEstimate>) {
        mixpanel.trackEvent("saw repairs") {
            addFixesMeta(fixes)
            addIssueSelectFlow()
        }
    }

    fun sawIssueSelectNoData() {
        mixpanel.trackEvent("saw repairs") {
            addNoFixesMeta()
            addIssueSelectFlow()
        }
    }
}
