/*
 * Records each step of the in-app review and satisfaction flow as named Mixpanel events, attaching
 * the star rating or the free-text feedback as event properties where the step has them. Of these,
 * only the negative-feedback step also stores the rating as a people property, and it does so
 * before sending its event.
 */
package com.jalrirel.android.review

import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.PeopleProp
import com.jalrirel.android.mixpanel.trackEvent

fun Mixpanel.promptedForSatisfaction() {
    trackEvent("prompted for satisfaction") { }
}

fun Mixpanel.askedForReview() {
    trackEvent("asked for review") { }
}

fun Mixpanel.inAppReviewFeedbackForm(feedback: String) {
    trackEvent("feedback form") {
        put("feedback", feedback)
    }
}

fun Mixpanel.inAppReviewSatisfactionRating(rating: Int) {
    // The rating goes under the key "star", the same key that negativeFeedbackForm uses.
    trackEvent("satisfaction rating") {
        put("star", rating)
    }
}

fun Mixpanel.negativeFeedbackForm(rating: Int, feedback: String) {
    updateSuperPropsFromRating(rating)
    trackEvent("negative feedback form") {
        put("star", rating)
        put("feedback", feedback)
    }
}

fun Mixpanel.userIsHappy() {
    trackEvent("user is happy") { }
}

fun Mixpanel.userIsNotHappy() {
    trackEvent("user is not happy") { }
}

fun Mixpanel.satisfactionSkipped() {
    trackEvent("satisfaction skipped", emptyPrimitiveArgs())
}

private fun Mixpanel.updateSuperPropsFromRating(rating: Int) {
    updatePeopleProp(PeopleProp.RATING_GIVEN, rating)
}
