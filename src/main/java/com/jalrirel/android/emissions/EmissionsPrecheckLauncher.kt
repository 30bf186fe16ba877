/*
 * Launches the emissions precheck screen, waits for its result, then may show a one-time survey
 * dialog. Impl stores the survey timestamp in PersistenceService under a fixed key, so the
 * "already seen" state lasts beyond a single launch. The survey is shown only when the screen
 * reports that a scan ran, no timestamp is stored yet and the A/B test flag is true.
 */
package com.jalrirel.android.emissions

import com.jalrirel.android.abtest.AppAbTester
import com.jalrirel.android.abtest.CurrentAbTests
import com.jalrirel.android.abtest.isTrue
import com.jalrirel.android.emissions.internal.EmissionsPrecheckActivity
import com.jalrirel.android.emissions.internal.survey.EmissionsSurveyDialogFragment
import com.jalrirel.android.framework.activityresult.ActivityResult
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.serialization.persistance.PersistenceService
import com.jalrirel.android.vehicle.Vehicle
import java.time.Instant

/** Use to launch the emissions precheck wizard */
interface EmissionsPrecheckLauncher {

    /** Launch the emissions precheck wizard. Present a survey (if applicable) after a scan was run */
    suspend fun launch(activity: BaseActivity, vehicle: Vehicle)

    class Impl(private val persistence: PersistenceService, private val ab: AppAbTester) : EmissionsPrecheckLauncher {

        // The setter ignores null, so once a timestamp is stored, this property cannot clear it.
        private var surveyShownInstant: Instant?
            get() = persistence.getSingle("emissions survey shown at", Instant::class.java)
            set(value) {
                value?.let { persistence.setSingle("emissions survey shown at", it, Instant::class.java) }
            }
        private val hasAlreadySeenSurvey: Boolean
            get() = surveyShownInstant != null

        private fun showEmissionsSurvey(activity: BaseActivity) {
            // The timestamp is stored before the dialog opens, so dismissing the survey early
            // still counts as having seen it.
            surveyShownInstant = Instant.now()
            EmissionsSurveyDialogFragment.show(activity)
        }

        private suspend fun showEmissionsTestForResult(activity: BaseActivity, vin: String): Boolean {
            val intent = EmissionsPrecheckActivity.getLaunchIntent(activity, vin)
            val result = ActivityResult(intent).launch(activity)
            return EmissionsPrecheckActivity.didRunScan(result)
        }

        override suspend fun launch(activity: BaseActivity, vehicle: Vehicle) {
            val ranScan = showEmissionsTestForResult(activity, vehicle.vin)
            // The checks short-circuit left to right, so the A/B flag is read only after a scan
            // ran and no survey was seen.
            if (ranScan && !hasAlreadySeenSurvey && ab.isTrue(abTestKey)) {
                showEmissionsSurvey(activity)
            }
        }

        companion object {
            private val abTestKey get() = CurrentAbTests.emissionsSurvey.key
        }
    }
}
