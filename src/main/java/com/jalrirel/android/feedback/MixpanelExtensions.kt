/*
 * Adds Mixpanel extensions for four feedback analytics events. Each calls trackEvent with a fixed
 * event name, and its builder lambda passes the PrimitiveArgsBuilder receiver to a private helper
 * that puts one property.
 */
package com.jalrirel.android.feedback

import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent

/**
 * The rating is sent exactly as given; nothing here checks its range.
 */
internal fun Mixpanel.cfcFeedbackCostAccuracy(rating: Int) {
    trackEvent("cfc feedback cost accuracy") {
        costAccuracyArgs(rating, this)
    }
}

private fun costAccuracyArgs(rating: Int, builder: PrimitiveArgsBuilder) {
    builder.put("rating", rating)
}

internal fun Mixpanel.cfcFeedbackNotRepaired(response: String) {
    trackEvent("cfc feedback not repaired") {
        notRepairedArgs(response, this)
    }
}

private fun notRepairedArgs(response: String, builder: PrimitiveArgsBuilder) {
    builder.put("response", response)
}

internal fun Mixpanel.cfcFeedbackRepairRating(rating: Int) {
    trackEvent("cfc feedback repair rating") {
        repairRatingArgs(rating, this)
    }
}

private fun repairRatingArgs(rating: Int, builder: PrimitiveArgsBuilder) {
    builder.put("rating", rating)
}

/**
 * The boolean is stored under the key response, the same key cfcFeedbackNotRepaired uses for its
 * string.
 */
internal fun Mixpanel.cfcFeedbackRepaired(repaired: Boolean) {
    trackEvent("cfc feedback repaired") {
        repairedArgs(repaired, this)
    }
}

private fun repairedArgs(repaired: Boolean, builder: PrimitiveArgsBuilder) {
    builder.put("response", repaired)
}
