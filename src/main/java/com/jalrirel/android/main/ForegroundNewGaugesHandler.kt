/*
 * Reacts to newly read gauges for one vehicle. It fetches the measured mileage and asks
 * GaugesSolutionTypeProvider what to do. Then it either does nothing, prompts the user for a
 * mileage through MileageUpdateUI, or creates a mileage record in the repository for the session's
 * user. Prompts are throttled against the timestamp held by LastMileageUpdateStore, unless the
 * solution type disables that check.
 */
package com.jalrirel.android.main

import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.extensions.happenedWithin
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.mileage.api.MileageRepository
import com.jalrirel.android.mileage.handlegauges.GaugesSolutionType
import com.jalrirel.android.mileage.handlegauges.GaugesSolutionTypeProvider
import com.jalrirel.android.mileage.mileageupdate.MileageUpdateDialogFragment
import com.jalrirel.android.mileage.mileageupdate.MileageUpdateUI
import com.jalrirel.android.mileage.models.Gauge
import com.jalrirel.android.mileage.stores.LastMileageUpdateStore
import com.jalrirel.android.session.Session
import java.time.temporal.ChronoUnit

class ForegroundNewGaugesHandler(
    private val session: Session,
    private val mileageRepository: MileageRepository,
    private val solutionTypeProvider: GaugesSolutionTypeProvider,
    private val mileageUpdateUI: MileageUpdateUI,
    private val mileageUpdateStore: LastMileageUpdateStore,
    private val logger: Logger
) {

    /**
     * With checkForRecency false, the prompt is shown even if a mileage was stored a moment ago.
     */
    private suspend fun askForMileage(
        activity: AppCompatActivity,
        solutionType: GaugesSolutionType.AskForRecalibration
    ) {
        if (solutionType.checkForRecency && mileageUpdateStore.askedTooRecently()) {
            logger.i("Asked for mileage too recently. Returning.")
            return
        }
        logger.i("Asking the user for mileage. Prompt Type:" , solutionType.promptType)
        val request = solutionType.toMileageUpdateRequest()
        mileageUpdateUI.launch(activity, request)

    }

    /**
     * False when the store has no mileage or no timestamp, so a first-time user is always asked.
     * For example, a timestamp 3 days old is within 14 days and suppresses the prompt, while one
     * 20 days old does not.
     */
    private fun LastMileageUpdateStore.askedTooRecently() =
        mileage?.timestamp?.happenedWithin(REQUEST_MILEAGE_ONCE_EVERY, REQUEST_MILEAGE_ONCE_EVERY_UNIT) == true

    /**
     * The request is built with the user id read from the session at call time.
     */
    private suspend fun createMileage(
        solutionType: GaugesSolutionType.CreateMileageFromGauges,
        vin: String
    ) {
        logger.i("creating mileage", vin, solutionType.value)
        mileageRepository.createMileage(solutionType.toCreateMileageRequest(userId, vin))
    }

    /**
     * predictedMileage is null when there is no previous mileage, and the dialog then gets no
     * prediction.
     */
    private fun GaugesSolutionType.AskForRecalibration.toMileageUpdateRequest(): MileageUpdateDialogFragment.MileageUpdateRequest =
        MileageUpdateDialogFragment.MileageUpdateRequest(
            vin = vin,
            promptType = promptType,
            predictedMileage = previousMileage?.predictedCurrentMileage,
            gauges = gauges
        )

    /**
     * Entry point. The mileage lookup finishes before the provider is consulted, and the prompt or
     * the create call runs last.
     */
    suspend fun handleGauges(activity: AppCompatActivity, vin: String, newGauges: List<Gauge>) {
        // Null both when the repository call fails and when it succeeds with no value, so the
        // provider cannot tell these cases apart.
        val measuredMileage =
            mileageRepository.getMeasuredMileage(vin).valueIfSuccess?.optionalValue
        val solutionType =
            solutionTypeProvider.getSolutionType(vin, measuredMileage, newGauges)

        // DoNothing is handled here, which leaves the when below only the two actionable cases.
        if (solutionType == GaugesSolutionType.DoNothing) {
            logger.i("Nothing to do in response to these gauges")
            return
        }

        when (solutionType) {
            is GaugesSolutionType.AskForRecalibration ->
                askForMileage(activity, solutionType)
            is GaugesSolutionType.CreateMileageFromGauges ->
                createMileage(solutionType, vin)
        }
    }

    /**
     * Read on every access, so it reflects whichever user is in the session when a mileage is
     * created.
     */
    private val userId: Int
        get() = session.user.id

    companion object {
        // The user is asked for mileage at most once per this period
        private const val REQUEST_MILEAGE_ONCE_EVERY = 14L
        /**
         * Together with the constant above, this gives a 14-day throttle window.
         */
        private val REQUEST_MILEAGE_ONCE_EVERY_UNIT = ChronoUnit.DAYS
    }

}
