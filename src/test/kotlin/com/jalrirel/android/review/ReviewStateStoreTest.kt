package com.jalrirel.android.review

import com.jalrirel.android.persistence.PersistenceService
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** When the app asks for a review and shows the intent survey, as the review store that App's DI binds keeps it. */
@RunWith(RobolectricTestRunner::class)
class ReviewStateStoreTest {
    private val di = (RuntimeEnvironment.getApplication() as DIAware).di.direct
    private val store = di.instance<ReviewStateStore>()

    @Test
    fun aSkipAsksAgainAfterAYearARatingNeverAndTheSurveyFollowsOnce() {
        assertFalse(store.shouldAskForReview())

        store.reportSkipped()
        assertFalse(store.shouldAskForReview())
        assertTrue(store.shouldShowIntentSurvey())

        // a skip stored more than a year ago, read back through the stored form
        di.instance<PersistenceService>().setSingle(
            "review_state", ReviewState.Skipped(Instant.now().minus(366, ChronoUnit.DAYS)), ReviewState::class.java
        )
        assertTrue(store.shouldAskForReview())

        store.reportRated(5)
        assertFalse(store.shouldAskForReview())
        assertTrue(store.shouldShowIntentSurvey())
        store.reportCompletedFirstPullSurvey()
        assertFalse(store.shouldShowIntentSurvey())
    }
}
