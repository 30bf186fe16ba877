/*
 * Saves a mileage the user typed for one vehicle, moving state from FirstInput to Confirm or
 * Loading, and then to an Error state or a success event. A suspicious first entry asks for
 * confirmation. Any later entry made while not in FirstInput is saved without checks, which is how
 * a confirmed value gets through. dismissed returns to FirstInput so the next entry is checked
 * again. Every entry is also reported to the engagement service.
 */
package com.jalrirel.android.mileage.mileageupdate

import com.jalrirel.android.api.models.ApiException
import com.jalrirel.android.framework.Response
import com.jalrirel.android.ralretor.EventfulViewModel
import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.mileage.api.CreateMileageRequest
import com.jalrirel.android.mileage.api.MileageRepository
import com.jalrirel.android.mileage.engagement.MileageEngagementService
import com.jalrirel.android.mileage.models.Gauge
import com.jalrirel.android.mileage.models.Mileage
import java.time.Instant

class DefaultMileageUpdateLegacyViewModel(
        private val lastMeasuredMileage: Int?,
        private val currentUserId: Int,
        private val vin: String,
        private val mileageRepository: MileageRepository,
        private val engagement: MileageEngagementService,
        private val gauges: List<Gauge>,
        private val promptType: MileageEngagementService.MileageUpdatePromptType
) : LegacyViewModel(),
        MileageUpdateViewModel,
        StatefulViewModel<MileageUpdateViewModel.State> by StatefulViewModel(),
        EventfulViewModel<MileageUpdateViewModel.Event> by EventfulViewModel() {

    init {
        setState(MileageUpdateViewModel.State.FirstInput)
        // Reported once per view model instance, at construction.
        engagement.promptedForMileage(promptType)
    }

    private suspend fun attemptSaveMileage(value: Int) {
        setState(MileageUpdateViewModel.State.Loading)
        val mileageRequest = value.toMileageRequest()
        // On success only an event is emitted and the state stays Loading. On failure the state
        // becomes an Error, which leaves FirstInput, so the next entry skips the checks.
        when (val response = mileageRepository.createMileage(mileageRequest)) {
            is Response.Success -> emitEvent(MileageUpdateViewModel.Event.SuccessfullySavedMileage(response.value))
            is Response.Error -> setState(response.toState())
        }
    }

    private fun Int.toMileageRequest(): CreateMileageRequest {
        return CreateMileageRequest(
                mileage = this,
                vin = vin,
                source = Mileage.Source.USER_SUBMITTED,
                gauges = gauges,
                createdBy = currentUserId,
                createdAt = Instant.now()
        )
    }

    private fun Response.Error<Mileage>.toState(): MileageUpdateViewModel.State.Error {
        // Any ApiException is shown as MileageTooHigh. Every other error value is shown as
        // NetworkError.
        return if (exceptionIfError is ApiException)
            MileageUpdateViewModel.State.Error.MileageTooHigh
        else
            MileageUpdateViewModel.State.Error.NetworkError
    }

    override fun dismissed() {
        setState(MileageUpdateViewModel.State.FirstInput)
    }

    override fun onMileageEntered(mileageEntered: Int) {
        launch {
            // Recorded before any check, so a confirmed re-entry is reported a second time.
            engagement.enteredMileage(promptType, skipped = false, entered = mileageEntered, vin)
            // Only an entry made from FirstInput is validated. From Confirm, Error or Loading the
            // value is saved as entered.
            if (currentState is MileageUpdateViewModel.State.FirstInput) {
                when {
                    // Checked before the high limit. For example, with a last reading of 40000, an
                    // entry of 39000 asks for LOWER_MILEAGE_THAN_PREVIOUS confirmation. With no
                    // last reading this check is skipped.
                    lastMeasuredMileage != null && mileageEntered < lastMeasuredMileage -> {
                        setState(
                                MileageUpdateViewModel.State.Confirm(
                                        MileageUpdateViewModel.ReasonForConfirm.LOWER_MILEAGE_THAN_PREVIOUS
                                )
                        )
                    }
                    // Strictly greater, so 500001 asks for HIGH_MILEAGE confirmation while exactly
                    // 500000 saves directly.
                    mileageEntered > 500000 -> {
                        setState(MileageUpdateViewModel.State.Confirm(MileageUpdateViewModel.ReasonForConfirm.HIGH_MILEAGE))
                    }
                    else -> attemptSaveMileage(mileageEntered)
                }
            } else {
                attemptSaveMileage(mileageEntered)
            }
        }
    }

    companion object
}
