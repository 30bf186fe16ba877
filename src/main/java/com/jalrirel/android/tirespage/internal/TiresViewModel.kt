/*
 * Drives a tire tread screen for one vehicle by exposing a screen state and a one-shot event
 * through LiveData. Loading fetches the tread list, and selecting a tire checks the stored mileage
 * before sending the user to mileage entry or straight to the penny test. sendUserToPennyTest
 * stores the chosen position and mileage in the showing state, and updateTireTreadWear later reads
 * them to build and post a measurement. A successful post merges the returned tread into the list,
 * while a failed post raises a retry event carrying the same request.
 */
package com.jalrirel.android.tirespage.internal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.mileage.models.Mileage
import com.jalrirel.android.mileage.api.MileageRepository
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.getUserId
import com.jalrirel.android.wearitems.WearItemsRepo
import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.apirequest.CreateTireTreadWearRequest
import com.jalrirel.android.wearitems.internal.engagement.WearItemsEngagement
import com.jalrirel.android.wearitems.models.HealthColor
import com.jalrirel.android.wearitems.models.TireTread

import java.time.Instant
import java.time.temporal.ChronoUnit

internal class TiresViewModel(
	private val dispatcher: CoroutineDispatcher,
	private val session: Session,
	private val device: Device,
	private val engagement: WearItemsEngagement,
	private val wearItemsRepository: WearItemsRepo,
	private val mileageRepository: MileageRepository
) : ViewModel() {

	/**
	 * One-shot signals for the screen; each stays in eventLD until a clear method sets it back to
	 * null.
	 */
	sealed class Event {
		data class StartPennyTest(
			val tirePosition: TireTread.Position,
			private val mileage: Mileage
		) : Event()

		data class ShowMileageEntry(
			val position: TireTread.Position,
			val mileage: Mileage?
		) : Event()

		/**
		 * Holds the exact request that failed, so a retry resends it unchanged, original timestamp
		 * included.
		 */
		data class TireReplacementPostFailed(val request: CreateTireTreadWearRequest) : Event()
	}

	sealed class State {
		data object Loading : State()
		/**
		 * mileage and position stay null until sendUserToPennyTest copies them in, and
		 * updateTireTreadWear stops early without them.
		 */
		data class ShowingTireTreads(
			val tireTreads: List<TireTread>,
			val mileage: Mileage? = null,
			val position: TireTread.Position? = null
		) : State()
		data object NetworkError : State()
	}

	/**
	 * The timestamp is taken when the request is built, not when it is sent.
	 */
	private fun getTireTreadRequest(
		tirePosition: TireTread.Position,
		value: Double,
		mileageId: Int,
		vin: String
	): CreateTireTreadWearRequest {
		val userId = session.getUserId()
		val deviceId = device.uniqueId
		val timestamp = Instant.now()
		return CreateTireTreadWearRequest(
			userId, mileageId, vin, deviceId, value, timestamp, tirePosition.toTirePositionInt()
		)
	}

	private val mutableStateLD = MutableLiveData<State>()
	val stateLD get() = mutableStateLD as LiveData<State>
	private fun setState(state: State) { mutableStateLD.value = state }

	/**
	 * Nullable so that clearing can reset the event and observers can skip a handled one.
	 */
	private val mutableEventLD = MutableLiveData<Event?>()
	val eventLD get() = mutableEventLD as LiveData<Event?>
	private fun setEvent(event: Event) { mutableEventLD.value = event }
	private fun clearEvent() { mutableEventLD.value = null }

	fun loadTireTreads(vin: String) {
		setState(State.Loading)

		viewModelScope.launch(dispatcher) {
			wearItemsRepository.getTireTreads(vin).also { handleFetchResponse(it) }
		}
	}

	private fun handleFetchResponse(response: WearItemsResponse<List<TireTread>>) {
		when (response) {
			is WearItemsResponse.RepoError -> setState(State.NetworkError)
			is WearItemsResponse.Successful -> setState(State.ShowingTireTreads(response.payload))
			is WearItemsResponse.NoData -> setState(State.ShowingTireTreads(emptyList()))
		}
	}

	/**
	 * Does nothing unless the screen is already showing treads, because position and mileage come
	 * from that state.
	 */
	fun updateTireTreadWear(measurement: Double, vin: String) {
		val state = requireShowingState() ?: return
		setState(State.Loading)

		val position = state.position ?: return
		val mileage = state.mileage ?: return

		val request = getTireTreadRequest(
			tirePosition = position,
			value = measurement,
			mileageId = mileage.id,
			vin = vin
		)

		// The state captured before Loading is passed along, so the handler can restore or extend
		// it.
		viewModelScope.launch(dispatcher) {
			wearItemsRepository.createTireTread(request).also { handleUpdateResponse(it, state, request) }
		}
	}

	/**
	 * A success updates the tread list, and a repository error restores the earlier list and
	 * raises a retry event.
	 */
	private fun handleUpdateResponse(
		response: WearItemsResponse<TireTread>,
		previousState: State.ShowingTireTreads,
		request: CreateTireTreadWearRequest
	) {
		if (response is WearItemsResponse.Successful) {
			engagement.madeTireMeasurement(
				response.payload.tirePositionValue,
				response.payload.value,
				response.payload.healthColor == HealthColor.RED
			)

			// Example: a list of front-left and front-right treads plus a new front-right tread
			// becomes front-left, then the new front-right at the end.
			setState(previousState.withNewTread(response.payload))
		}

		if (response is WearItemsResponse.RepoError) {
			setEvent(Event.TireReplacementPostFailed(request))

			// This allows the user to retry the post.
			setState(previousState)
		}
	}

	/**
	 * The showing state must be captured before switching to Loading, or the handler would have
	 * nothing to restore.
	 */
	fun retryTreadPost(request: CreateTireTreadWearRequest) {
		val previousState = requireShowingState() ?: return
		// Clearing first keeps observers from seeing the failure event again and reopening the
		// retry dialog.
		clearEvent() // Avoid responding to this event again
		setState(State.Loading)

		viewModelScope.launch(dispatcher) {
			wearItemsRepository.createTireTread(request).also {
				handleUpdateResponse(it, previousState, request)
			}
		}
	}

	fun clearPennyTestEvent() { clearEvent() }
	fun userCancelledRetryDialog() { clearEvent() } // Alias.

	/**
	 * A null mileage means no usable reading came back from mileage entry, so the flow ends here.
	 */
	fun completedMileageUpdate(position: TireTread.Position, mileage: Mileage?) {
		if (mileage == null) return

		sendUserToPennyTest(position, mileage)
	}

	/* ************************************ Internal logic ************************************* */

	/**
	 * Replaces the tread at the same position with [tireTread], keeping the chosen mileage and
	 * position.
	 */
	private fun TiresViewModel.State.ShowingTireTreads.withNewTread(
		tireTread: TireTread
	) = copy(
		tireTreads = tireTreads
			.filter { it.position != tireTread.position }
			.plus(tireTread)
	)

	/**
	 * Returns the current state if it is a [State.ShowingTireTreads], otherwise null.
	 */
	private fun requireShowingState() = stateLD.value as? State.ShowingTireTreads

	/**
	 * If the screen is not showing treads, for example while still loading, no penny test event is
	 * raised.
	 */
	private fun sendUserToPennyTest(position: TireTread.Position, mileage: Mileage) {
		val state = requireShowingState() ?: return

		setState(state.copy(mileage = mileage, position = position))
		setEvent(Event.StartPennyTest(position, mileage))
	}

	/**
	 * Invoked after tire has been chosen. Fetches the measured mileage for the vehicle. If the
	 * mileage was recently measured (defined by [isOutOfDate]), the user is taken directly to the
	 * PennyTest, otherwise they are given the opportunity to re-update their mileage.
	 */
	fun onTireSelected(vin: String, position: TireTread.Position) {
		viewModelScope.launch(dispatcher) {
			// A failed or empty mileage fetch yields null and leads to mileage entry. Example: a
			// reading from 15 days ago is out of date and shows mileage entry, while one from 3
			// days ago goes straight to the penny test.
			mileageRepository.getMeasuredMileage(vin).valueIfSuccess?.optionalValue.also {
				if (it == null || isOutOfDate(it)) {
					setEvent(Event.ShowMileageEntry(position, it))
				} else {
					sendUserToPennyTest(position, it)
				}
			}
		}
	}

	/**
	 * The mileage entered is considered out of date if it was recorded over 14 days ago.
	 */
	private fun isOutOfDate(mileage: Mileage) =
		mileage.timestamp.isBefore(Instant.now().minus(14, ChronoUnit.DAYS))

	companion object
}
