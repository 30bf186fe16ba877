/*
 * Reports steps of the review prompt through the injected Mixpanel wrapper. Each public method
 * builds a JSONObject of properties, converts it with toPrimitiveArgs and tracks one named event.
 * The rating path first stores the rating as a people property, then tracks its event.
 */
package com.jalrirel.android.askreviewui.internal

import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.arguments.toPrimitiveArgs
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.PeopleProp
import org.json.JSONObject

internal class AskReviewEngagement(private val mixpanel: Mixpanel) {

  private fun updateSuperPropsFromRating(rating: Int) {
    mixpanel.updatePeopleProp(PeopleProp.RATING_GIVEN, rating)
  }

  fun askedForReview(leftReview: Boolean) {
    val json = JSONObject().put("left review", leftReview)
    mixpanel.trackEvent("asked for review", json.toPrimitiveArgs())
  }

  fun promptedForSatisfaction(rating: Int) {
    updateSuperPropsFromRating(rating)
    val json = JSONObject()
        .put("satisfied", rating == 5)
        .put("rating", rating)
    mixpanel.trackEvent("prompted for satisfaction", json.toPrimitiveArgs())
  }

  fun satisfactionSkipped() {
    mixpanel.trackEvent("satisfaction skipped", emptyPrimitiveArgs())
  }

  companion object
}
