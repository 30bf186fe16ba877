package com.jalrirel.android.reviewflow

import com.jalrirel.android.framework.controller.emptyArguments
import com.jalrirel.android.framework.controller.toArguments
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents
import org.json.JSONObject

/**
 * Track engagement data
 *
 * @param endpoint The tracking endpoint
 */
class AskReviewEngagement(override val endpoint: TrackingEndpoint) : TracksEvents {
    companion object {}

    /**
     * We update the super properties for satisfied & rating from the Rating attempt.
     *
     * @param rating The star-rating the user submitted.
     */
    private fun updateSuperPropsFromRating(rating: Int) =
            updateSuperProperties {
                // Only a rating of exactly 5 counts as satisfied, so a 4 is recorded as not
                // satisfied.
                put("satisfied", rating == 5)
                put("rating", rating)
            }

    /**
     * Track the event
     *
     * @param didReview Did they decide to leave a review?
     */
    fun askedForReview(didReview: Boolean) =
            JSONObject()
                .put("left review", didReview)
                .toArguments()
                .let { trackEngagementEvent("asked for review", it) }

    /**
     * Track the event
     *
     * @param rating The star-rating the user submitted
     */
    fun promptedForSatisfaction(rating: Int) {
        // The rating and satisfied values go into the super properties first, then into this
        // event's own arguments.
        updateSuperPropsFromRating(rating)
        JSONObject()
                .put("satisfied", rating.let { it == 5 })
                .put("rating", rating)
                .toArguments()
                .let { trackEngagementEvent("prompted for satisfaction", it) }

    }

    /**
     * "Satisfaction skipped" <- Never rated. Track this.
     */
    fun satisfactionSkipped() {
        // The event carries no arguments; its name alone records that no rating was given.
        emptyArguments().let { trackEngagementEvent("satisfaction skipped", it) }
    }
}
