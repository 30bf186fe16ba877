/*
 * Drives a mileage-entry screen through the FirstInput, Confirm, Loading and Error states, and
 * emits SuccessfullySavedMileage with the saved Mileage. Construction sets FirstInput and reports
 * the prompt to the engagement service. Each entered value is reported, then checked only while
 * the state is FirstInput: a value below the last measured mileage or above 500,000 moves to
 * Confirm, and anything else is saved. An entry made from any other state, such as Confirm, is
 * saved without checks, and dismissed returns to FirstInput.
 */
package com.jalrirel.android.mileage.mileageupdate

import com.jalrirel.android.api.models.ApiException
import com.jalrirel.android.framework.repository.Response
import com.jalrirel.android.framework.viewmodel.EventfulViewModel
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.mileage.api.CreateMileageRequest
import com.jalrirel.android.mileage.api.MileageRepository
import com.jalrirel.android.mileage.engagement.MileageEngagementService
import com.jalrirel.android.mileage.mileageupdate.MileageUpdateViewModel.Event.SuccessfullySavedMileage
import com.jalrirel.android.mileage.mileageupdate.MileageUpdateViewModel.ReasonForConfirm
import com.jalrirel.android.mileage.mileageupdate.MileageUpdateViewModel.State.Confirm
import com.jalrirel.android.mileage.mileageupdate.MileageUpdateViewModel.State.Error
import com.jalrirel.android.mileage.mileageupdate.MileageUpdateViewModel.State.FirstInput
import com.jalrirel.android.mileage.mileageupdate.MileageUpdateViewModel.State.Loading
import com.jalrirel.android.mileage.models.Gauge
import com.jalrirel.android.mileage.models.Mileage
import java.time.Instant

class DefaultMileageUpdateViewModel(
	private val lastMeasuredMileage: Int?,
	private val currentUserId: Int,
	private val vin: String,
	private val mileageRepository: MileageRepository,
	private val engagement: MileageEngagementService,
	private val gauges: List<Gauge>,
	private val promptType: MileageEngagementService.MileageUpdatePromptType
) : ViewModel(), MileageUpdateViewModel, StatefulViewModel<MileageUpdateViewModel.State> by StatefulViewModel(), EventfulViewModel<MileageUpdateViewModel.Event> by
	EventfulViewModel() {
	
	init {
		setState(FirstInput)
		engagement.promptedForMileage(promptType)
	}
	
	/**
	 * The engagement report comes before any check, so a value that passes through Confirm is
	 * reported once for each submission.
	 */
	override fun onMileageEntered(mileageEntered: Int) { launch {
		engagement.enteredMileage(
			promptType = promptType,
			skipped = false,
			newMileage = mileageEntered,
			vin = vin
		)
		
		if (getCurrentState() is FirstInput) {
			val previousMileage = lastMeasuredMileage
			// A null last measurement skips this check, and the comparison is strict: with a
			// previous 40,000, entering 39,500 asks for confirmation while 40,000 is saved.
			if (previousMileage != null && mileageEntered < previousMileage) {
				setState(Confirm(ReasonForConfirm.LOWER_MILEAGE_THAN_PREVIOUS))
			} else if (mileageEntered > HIGH_MILEAGE_THRESHOLD) {
				// Unusually high readings have to be confirmed before saving
				setState(Confirm(ReasonForConfirm.HIGH_MILEAGE))
			} else {
				// The high check is strict too, so exactly 500,000 is saved directly and 500,001
				// needs confirmation.
				attemptSaveMileage(mileageEntered)
			}
		} else {
			// Not the first input: save without further checks
			attemptSaveMileage(mileageEntered)
		}
	} }
	
	override fun dismissed() {
		setState(FirstInput)
	}
	
	/**
	 * Loading is set before the repository call. On success only an event is emitted and the state
	 * stays Loading, while a failure replaces it with an Error state.
	 */
	private suspend fun attemptSaveMileage(mileage: Int) {
		setState(Loading)
		val mileageRequest = toMileageRequest(mileage)
		when (val response = mileageRepository.createMileage(mileageRequest)) {
			is Response.Success -> emitEvent(SuccessfullySavedMileage(response.value))
			is Response.Error -> setState(toState(response))
		}
	}
	
	/**
	 * Every ApiException maps to MileageTooHigh, and any other exception maps to NetworkError.
	 */
	private fun toState(e: Response.Error<Mileage>): Error = when (e.exception) {
		is ApiException -> Error.MileageTooHigh
		else -> Error.NetworkError
	}
	
	/**
	 * The timestamp is taken when the save is attempted, not when the value was first entered, and
	 * the source is always USER_SUBMITTED.
	 */
	private fun toMileageRequest(mileage: Int) =
		CreateMileageRequest(mileage, vin, Mileage.Source.USER_SUBMITTED, gauges, currentUserId, Instant.now())
	
	companion object {
		private const val HIGH_MILEAGE_THRESHOLD = 500_000
	}
}
