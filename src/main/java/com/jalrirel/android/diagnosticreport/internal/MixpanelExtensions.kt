/*
 * Thin wrappers that send analytics events through Mixpanel.trackEvent. Events without properties
 * pass emptyPrimitiveArgs, and the others fill a PrimitiveArgsBuilder in a lambda. Both "saw
 * repairs" events share one name and differ only in the fixes and provider properties, and both
 * also carry flow=diagnostics.
 */
package com.jalrirel.android.diagnosticreport.internal

import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.cfc.models.CFCCosts
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent

private fun PrimitiveArgsBuilder.addDiagnosticFlow(): PrimitiveArgsBuilder = put("flow", "diagnostics")

/**
 * Reports the list size and the fixed provider "AI", so a list of 3 fixes sends fixes=3; an empty
 * list sends fixes=0 but still sends provider AI.
 */
private fun PrimitiveArgsBuilder.addFixesMeta(fixes: List<CFCCosts.Fix>): PrimitiveArgsBuilder {
    put("fixes", fixes.size)
    return put("provider", "AI")
}

private fun PrimitiveArgsBuilder.addNoFixesMeta(): PrimitiveArgsBuilder {
    put("fixes", 0)
    return put("provider", "none")
}

/**
 * The rating is forwarded unchanged, with no range check.
 */
internal fun Mixpanel.ratedCfc(rating: Int) = trackEvent("cfc rating") { put("rating", rating) }
internal fun Mixpanel.ratedCfcPopUp(rating: Int) = trackEvent("cfc popup rating") { put("rating", rating) }

internal fun Mixpanel.trackCommonalityViewed() = trackEvent("viewed commonality", emptyPrimitiveArgs())
internal fun Mixpanel.cfcRequested() = trackEvent("cfc requested", emptyPrimitiveArgs())
internal fun Mixpanel.cfcSilentRequested() = trackEvent("cfc silent requested", emptyPrimitiveArgs())
internal fun Mixpanel.cfcLoaded() = trackEvent("cfc loaded", emptyPrimitiveArgs())
/**
 * The error text is sent as given, under the "error" property.
 */
internal fun Mixpanel.cfcFailedToLoad(error: String) = trackEvent("cfc failed") { put("error", error) }
internal fun Mixpanel.sawConfirmedFixRepairs(fixes: List<CFCCosts.Fix>) = trackEvent("saw repairs") {
    addFixesMeta(fixes)
    addDiagnosticFlow()
}
/**
 * Shares the "saw repairs" name with sawConfirmedFixRepairs; reports can tell the two apart by
 * provider "none" and fixes 0.
 */
internal fun Mixpanel.sawConfirmedFixNoData() = trackEvent("saw repairs") {
    addNoFixesMeta()
    addDiagnosticFlow()
}
