/*
 * Counts visits to the MAINTENANCE page in persistence and may show the wear-items survey dialog
 * once. SurveyLogic owns the persisted state: a list of tab-visit instants and the instant the
 * survey was shown. The survey qualifies only when the A/B flag is on, the tab has been seen at
 * least three times, and the survey has not yet been shown.
 */
package com.jalrirel.android.main.mainpager

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.jalrirel.android.abtest.AppAbTester
import com.jalrirel.android.abtest.CurrentAbTests
import com.jalrirel.android.abtest.isTrue
import com.jalrirel.android.mainactivity.interfaces.ManagesPager
import com.jalrirel.android.serialization.persistance.PersistenceService
import com.jalrirel.android.wearitems.survey.WearItemsSurveyDialogFragment

import java.time.Instant

class WearItemsSurveyPagerListener(
    private val persistence: PersistenceService,
    private val abTester: AppAbTester
) : MainPagerView.MainPageSelectedListener {

    override val tag: String
        get() = WearItemsSurveyPagerListener::class.java.name

    // The survey is currently switched off for everyone.
    private val isWearItemsSurveyTurnedOff: Boolean
        get() = true

    /**
     * A new SurveyLogic is made on each access. It keeps no state of its own, so every instance
     * reads the same persisted values.
     */
    private val logic: SurveyLogic
        get() = SurveyLogic(persistence, abTester)

    override suspend fun onSelected(context: Context, page: ManagesPager.MainPage) {
        if (page != ManagesPager.MainPage.MAINTENANCE) return
        // The visit is recorded before the check. So on the third visit the count goes from 2 to
        // 3, and the survey can qualify in that same call.
        logic.onWearItemsTabSeen()
        if (!isWearItemsSurveyTurnedOff && logic.shouldShowSurvey()) {
            // The cast assumes the caller passes a FragmentActivity; any other Context throws
            // ClassCastException.
            WearItemsSurveyDialogFragment.show(context as FragmentActivity)
            logic.onSurveyShown()
        }
    }

    class SurveyLogic(
        private val persistenceService: PersistenceService,
        private val abTester: AppAbTester
    ) {

        private val hasSeenSurvey: Boolean
            get() = sawSurveyInstant != null

        private var sawSurveyInstant: Instant?
            get() = persistenceService.getSingle<Instant>(SAW_SURVEY_KEY, Instant::class.java)
            set(value) {
                if (value != null) persistenceService.setSingle(SAW_SURVEY_KEY, value, Instant::class.java)
            }

        private val sawTabCount: Int
            get() = sawTabInstants.size

        /**
         * A missing list reads as empty. The += below reads the list, appends to it and writes the
         * whole list back.
         */
        private var sawTabInstants: List<Instant>
            get() = persistenceService.getList<Instant>(SAW_TAB_KEY, Instant::class.java) ?: listOf()
            set(value) {
                persistenceService.setList(SAW_TAB_KEY, value, Instant::class.java)
            }

        private fun hasSeenTabEnoughTimes(): Boolean {
            return sawTabCount >= 3
        }

        private fun isSurveyOn(tester: AppAbTester): Boolean {
            return tester.isTrue(CurrentAbTests.wearItemsSurvey.key)
        }

        fun onSurveyShown() {
            sawSurveyInstant = Instant.now()
        }

        /**
         * Recording stops once three visits are stored, so the list never grows past three
         * entries.
         */
        fun onWearItemsTabSeen() {
            if (isSurveyOn(abTester) && !hasSeenTabEnoughTimes()) {
                sawTabInstants += Instant.now()
            }
        }

        /**
         * After onSurveyShown stores an instant, hasSeenSurvey stays true, so this returns true at
         * most until the survey is shown.
         */
        fun shouldShowSurvey(): Boolean {
            val shouldShow = isSurveyOn(abTester) && !hasSeenSurvey && hasSeenTabEnoughTimes()
            return shouldShow
        }

        companion object {
            private const val SAW_SURVEY_KEY = "survey logic survey key"
            private const val SAW_TAB_KEY = "survey logic tab key"
        }
    }
}
