/*
 * Mixpanel extension functions that send review and satisfaction events. Each builds its
 * properties as a JSONObject and converts them with toPrimitiveArgs before calling trackEvent.
 * promptedForSatisfaction first stores the rating as a people property.
 */
package com.jalrirel.android.mainactivity.askreview

import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.arguments.toPrimitiveArgs
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.PeopleProp
import org.json.JSONObject

fun Mixpanel.askedForReview(leftReview: Boolean) {
    val args = JSONObject()
        .put("left review", leftReview)
        .toPrimitiveArgs()

    trackEvent("asked for review", args)
}

fun Mixpanel.promptedForSatisfaction(rating: Int) {
    updateSuperPropsFromRating(rating)

    // satisfied is true only for a rating of exactly 5, so a rating of 4 sends satisfied=false and
    // rating=4; the rating is not range-checked.
    val args = JSONObject()
        .put("satisfied", rating == 5)
        .put("rating", rating)
        .toPrimitiveArgs()

    trackEvent("prompted for satisfaction", args)
}

fun Mixpanel.satisfactionSkipped() {
    // The event is sent with no properties.
    trackEvent("satisfaction skipped", emptyPrimitiveArgs())
}

private fun Mixpanel.updateSuperPropsFromRating(rating: Int) {
    updatePeopleProp(PeopleProp.RATING_GIVEN, rating)
}
