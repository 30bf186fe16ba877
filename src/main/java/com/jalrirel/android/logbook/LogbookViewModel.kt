/*
 * Backs a vehicle logbook screen: it loads the selected vehicle, fetches that vehicle's logbook
 * items and publishes the result as a State through LiveData. Create, update and remove each
 * report their outcome as a separate Event stream that the UI resets with clearEvent. Every
 * successful change calls init again, so the list is reloaded from the repository rather than
 * patched locally. Work runs in viewModelScope on the injected dispatcher.
 */
package com.jalrirel.android.logbook

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.framework.Response
import com.jalrirel.android.logbookapi.LogbookRepository
import com.jalrirel.android.logbookapi.models.Log
import com.jalrirel.android.logbookapi.models.LogbookItem
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.models.Money
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.loadSelectedVehicle
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.getUserId
import com.jalrirel.android.store.CurrencyStore
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository

import java.time.Instant

class LogbookViewModel(
        private val selectedVehicleStore: SelectedVehicleStore,
        private val logbookRepository: LogbookRepository,
        private val dispatcher: CoroutineDispatcher,
        private val session: Session,
        private val device: Device,
        private val mixpanel: Mixpanel,
        private val vehicleRepository: VehicleRepository,
        currencyStore: CurrencyStore
) : ViewModel() {
	/**
	 * Holds the screen-wide status; it goes back to Loading at the start of each reload.
	 */
	private val mutableStateLD = MutableLiveData<State>()
	val stateLD : LiveData<State> = mutableStateLD

	/**
	 * Nullable so clearEvent can reset it once the UI has handled an outcome; State is left
	 * untouched by events.
	 */
	private val mutableEventLD = MutableLiveData<Event?>()
	val eventLD: LiveData<Event?> = mutableEventLD

	val currency = currencyStore.currency

	/**
	 * Starts loading as soon as the ViewModel is constructed.
	 */
	init {
		init()
	}

	/**
	 * Emits Loading, sends the built log, and on success records analytics, emits Success and
	 * reloads; on failure only NetworkError is emitted and the current State stays as it was.
	 */
	fun attemptCreateLog(
			vin: String,
			occurredAt: Instant,
			type: String,
			serviceTypes: String?,
			cost: Money?,
			notes: String?
	) {
		emitEvent(Event.Loading)

		viewModelScope.launch(dispatcher) {
			val blankLog = getBlankLogForCreate(
					vin,
					occurredAt,
					type,
					serviceTypes,
					cost,
					notes
			)

			when(val response = logbookRepository.createLog(blankLog)) {
				is Response.Success -> {
					val log = response.value

					trackNewLog(log)

					emitEvent(Event.Success)

					init()
				}
				is Response.Error -> emitEvent(Event.NetworkError)
			}
		}
	}

	fun clearEvent() {
		mutableEventLD.value = null
	}

	/**
	 * Fills the user id from the session and the device id from the device, with a fixed id of -1
	 * and null in three slots; a non-null serviceTypes becomes a one-element list, e.g. "Oil"
	 * gives listOf("Oil").
	 */
	private fun getBlankLogForCreate(
			vin: String,
			occurredAt: Instant,
			type: String,
			serviceTypes: String?,
			cost: Money?,
			notes: String?
	) = Log(
			-1,
			session.getUserId(),
			vin,
			device.uniqueId,
			occurredAt,
			type,
			null,
			serviceTypes?.let { listOf(it) },
			cost,
			notes,
			null,
			null
	)

	/**
	 * Shows Loading, then resolves the selected vehicle; with no vehicle the screen ends in
	 * NoVehicle and no logbook fetch happens.
	 */
	fun init() {
		setState(State.Loading)

		viewModelScope.launch(dispatcher) {
			when(val vehicle = selectedVehicleStore.loadSelectedVehicle(vehicleRepository)) {
				null -> setState(State.NoVehicle)
				else -> onVehicleDetermined(vehicle)
			}
		}
	}

	/**
	 * Hands off to a further coroutine that fetches the logs for this vehicle.
	 */
	private fun onVehicleDetermined(vehicle: Vehicle) {
		viewModelScope.launch(dispatcher) {
			updateLogbookState(vehicle)
		}
	}

	private fun emitEvent(event: Event) {
		mutableEventLD.value = event
	}

	private fun setState(state: State) {
		mutableStateLD.value = state
	}

	/**
	 * Amount and currency code are passed only when the log has a cost; otherwise both are null.
	 */
	private fun trackNewLog(log: Log) {
		mixpanel.trackCreatedLog(
				log.id,
				log.type,
				log.cost?.amount,
				log.cost?.currency?.currencyCode
		)
	}

	/**
	 * A failed fetch yields a null valueIfSuccess, which becomes NetworkError; only WithLogs
	 * carries the vehicle together with its items.
	 */
	private fun updateLogbookState(vehicle : Vehicle) {
		setState(State.Loading)

		viewModelScope.launch(dispatcher) {
			val logbookItems = logbookRepository.getLogbookItems(vehicle.vin)

			when (val logbookItemsOrNull = logbookItems.valueIfSuccess) {
				null -> setState(State.NetworkError)
				else -> {
					// Sort the logbook items by when they occurred, newest first.
					val sortedLogbookItems = logbookItemsOrNull.sortedByDescending { it.occurredAt }

					setState(State.WithLogs(vehicle, sortedLogbookItems))
				}
			}
		}
	}

	sealed class State {
		data class WithLogs(
				val vehicle: Vehicle,
				val logbookItems: List<LogbookItem>
		) : State()

		data object NoVehicle : State()

		data object Loading : State()

		data object NetworkError : State()
	}

	sealed class Event {
		data object Loading: Event()

		data object Success: Event()

		data object NetworkError: Event()
	}

	/**
	 * Same outcome handling as creation, but with no analytics call.
	 */
	fun attemptRemoveLog(log: Log) {
		emitEvent(Event.Loading)

		viewModelScope.launch(dispatcher) {
			when (logbookRepository.removeLog(log)) {
				is Response.Success -> {
					emitEvent(Event.Success)

					init()
				}
				is Response.Error -> emitEvent(Event.NetworkError)
			}
		}
	}

	/**
	 * Same outcome handling as removal; success reloads the whole logbook.
	 */
	fun attemptUpdateLog(newLog: Log) {
		emitEvent(Event.Loading)

		viewModelScope.launch(dispatcher) {
			when (logbookRepository.updateLog(newLog)) {
				is Response.Success -> {
					emitEvent(Event.Success)

					init()
				}
				is Response.Error -> emitEvent(Event.NetworkError)
			}
		}
	}
}
