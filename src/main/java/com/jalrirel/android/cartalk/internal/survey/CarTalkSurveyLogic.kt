/*
 * Decides whether to offer the survey using two instants kept in persistent storage. The survey is
 * due only after a car-talk-seen instant has been stored and while no survey-shown instant exists.
 * A true answer stores the current time as the survey-shown instant, so later calls return false.
 */
package com.jalrirel.android.cartalk.internal.survey

import com.jalrirel.android.serialization.persistance.PersistenceService

import java.time.Instant

internal interface CarTalkSurveyLogic {

    fun shouldShowSurvey(): Boolean

    class Impl(private val persistence: PersistenceService) : CarTalkSurveyLogic {

        /**
         * Each access reads from persistence again, so values written elsewhere are picked up.
         */
        private val carTalkSeenInstant: Instant? get() = persistence.getSingle(KEY_CAR_TALK_SEEN, Instant::class.java)
        private val surveyShownInstant: Instant? get() = persistence.getSingle(KEY_CAR_TALK_SURVEY, Instant::class.java)

        private fun setSurveyShownInstant(instant: Instant?) {
            // A null argument writes nothing and leaves any stored value in place.
            if (instant != null)
                 persistence.setSingle(KEY_CAR_TALK_SURVEY, instant, Instant::class.java)
        }

        override fun shouldShowSurvey(): Boolean {
            // Seen is set and shown is null, so the result is true and now is saved. The next call
            // finds shown set and returns false.
            return (carTalkSeenInstant != null && surveyShownInstant == null).also {
                if (it) setSurveyShownInstant(Instant.now())
            }
        }

        companion object {
            private const val KEY_CAR_TALK_SEEN = "car talk seen"
            private const val KEY_CAR_TALK_SURVEY = "car talk survey shown"
        }

    }

}
