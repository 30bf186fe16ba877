/*
 * Drives a vehicle logbook screen. It watches the selected-vehicle store, fetches that vehicle's
 * logbook items from the repository, sorts them newest first and publishes them as a State flow.
 * Create, update and remove actions report their progress through a separate one-shot Event
 * LiveData. Each action emits Loading and calls the repository on the injected dispatcher, then
 * emits Success and reloads the list, or emits NetworkError. Only one fetch runs at a time,
 * because a new vehicle, a reload or a cleared vehicle cancels the previous fetch.
 */
package com.jalrirel.android.viewmodels.logbook

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.arguments.toPrimitiveArgs
import com.jalrirel.android.framework.Response
import com.jalrirel.android.graphqlapi.internal.fragment.CustomLogFragment
import com.jalrirel.android.logbookapi.LogbookRepository
import com.jalrirel.android.logbookapi.models.CustomLogInput
import com.jalrirel.android.logbookapi.models.LogbookItem
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.models.Money
import com.jalrirel.android.models.toInternal
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.collectKeys
import com.jalrirel.android.selectedvehiclestore.getCurrentSelectedKeys
import com.jalrirel.android.vehicle.VehicleKeys
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.Instant
import org.json.JSONObject

class LogbookViewModel(
  private val selectedVehicleStore: SelectedVehicleStore,
  private val logbookRepository: LogbookRepository,
  private val dispatcher: CoroutineDispatcher,
  private val mixpanel: Mixpanel,
) : ViewModel() {
  /**
   * Events describe the outcome of a single create, update or remove call, while State describes
   * what the list shows. Observers should call clearEvent after handling an event so that LiveData
   * does not replay it to a later observer.
   */
  sealed class Event {
    data object NetworkError : Event()
    data object Loading : Event()
    data object Success : Event()
  }

  sealed class State {
    data object Loading : State()
    data object NoVehicle : State()
    data object NetworkError : State()
    data class WithLogs(
      val vehicleKeys: VehicleKeys,
      val logbookItems: List<LogbookItem>,
      val lastScan: LogbookItem?,
    ) :
      State()
  }

  /**
   * Starts at NoVehicle and stays there until the store delivers non-null keys.
   */
  private val _state: MutableStateFlow<State> = MutableStateFlow(State.NoVehicle)
  val state: StateFlow<State> = _state
  /**
   * Nullable so that clearEvent can reset it after an event has been handled.
   */
  private val mutableEventLD = MutableLiveData<Event?>()
  val eventLD: LiveData<Event?> = mutableEventLD

  private fun emitEvent(event: Event) {
    mutableEventLD.value = event
  }

  private fun getBlankLogForCreate(
    occurredAt: Instant,
    type: String,
    serviceTypes: String?,
    cost: Money?,
    notes: String?,
    image: String?,
  ): CustomLogInput {
    // Wraps the single optional service type into a one-element list, or leaves it null. A new log
    // never asks to remove an image.
    val blankLogEntry = CustomLogInput(
      logId = -1,
      occurredAt = occurredAt,
      type = type,
      serviceTypes = serviceTypes?.let { listOf(it) },
      cost = cost,
      notes = notes,
      image = image,
      removeImage = false,
    )
    return blankLogEntry
  }

  // Items are sorted newest first, so the first scan found is the most recent one.
  private fun lastScan(list: List<LogbookItem>): LogbookItem? =
    list
      .firstOrNull { it is LogbookItem.Scan }

  private fun setState(state: State) {
    _state.update { state }
  }

  init {
    // Null keys mean no vehicle is selected. The pending fetch is cancelled so that a late
    // response cannot replace NoVehicle with that vehicle's logs.
    selectedVehicleStore.collectKeys(viewModelScope) { keys ->
      when (keys) {
        null -> {
          logbookJob?.cancel()
          setState(State.NoVehicle)
        }

        else -> {
          updateLogbookState(keys)
        }
      }
    }
  }

  fun clearEvent() {
    mutableEventLD.value = null
  }

  fun reload() {
    // Does nothing when no vehicle is selected. Otherwise it refetches the whole list for the
    // current keys.
    val keys: VehicleKeys = selectedVehicleStore.getCurrentSelectedKeys() ?: return
    updateLogbookState(keys)
  }

  private fun trackNewLog(customLog: CustomLogFragment) {
    // With no cost, both amount and currency are null, and org.json's put with a null value drops
    // those keys from the tracked properties.
    val money = customLog.cost?.moneyFragment?.toInternal()
    mixpanel.trackEvent(
      "created log",
      JSONObject()
        .put("log id", customLog.id)
        .put("type", customLog.kind)
        .put("cost amount", money?.amount)
        .put("cost currency", money?.currency?.currencyCode)
        .toPrimitiveArgs(),
    )
  }

  fun attemptCreateLog(
    vehicleId: Int,
    occurredAt: Instant,
    type: String,
    serviceTypes: String?,
    cost: Money?,
    notes: String?,
    image: String?,
  ) {
    emitEvent(Event.Loading)
    viewModelScope.launch(dispatcher) {
      val blankLogEntry =
        getBlankLogForCreate(occurredAt, type, serviceTypes, cost, notes, image)
      when (val response = logbookRepository.createLog(blankLogEntry, vehicleId)) {
        is Response.Success -> {
          // The returned log is only used for tracking. The list itself is refreshed by refetching
          // everything through reload.
          trackNewLog(response.value)
          emitEvent(Event.Success)
          reload()
        }

        is Response.Error -> {
          emitEvent(Event.NetworkError)
        }
      }
    }
  }

  fun attemptRemoveLog(log: LogbookItem.Log, vehicleId: Int) {
    emitEvent(Event.Loading)
    viewModelScope.launch(dispatcher) {
      // Converted with the default arguments, so the remove request carries no image and
      // removeImage is false.
      val input = log.toCustomLogInput()
      when (logbookRepository.removeLog(input, vehicleId)) {
        is Response.Success -> {
          emitEvent(Event.Success)
          reload()
        }

        is Response.Error -> {
          emitEvent(Event.NetworkError)
        }
      }
    }
  }

  /**
   * Arguments are positional, so their order must match the CustomLogInput constructor.
   */
  private fun LogbookItem.Log.toCustomLogInput(
    image: String? = null,
    removeImage: Boolean = false,
  ) = CustomLogInput(logId, occurredAt, type, serviceTypes, cost, notes, image, removeImage)

  fun attemptUpdateLog(newLog: LogbookItem.Log, vehicleId: Int, image: String?, removeImage: Boolean) {
    emitEvent(Event.Loading)
    viewModelScope.launch(dispatcher) {
      // Unlike remove, this passes the caller's image and removeImage flag through to the update
      // request.
      val input = newLog.toCustomLogInput(image, removeImage)
      when (logbookRepository.updateLog(input, vehicleId)) {
        is Response.Success -> {
          emitEvent(Event.Success)
          reload()
        }

        is Response.Error -> {
          emitEvent(Event.NetworkError)
        }
      }
    }
  }

  /**
   * Holds the most recent fetch so that updateLogbookState and the null-keys branch can cancel it.
   */
  private var logbookJob: Job? = null

  private fun updateLogbookState(vehicleKeys: VehicleKeys) {
    setState(State.Loading)
    // Cancels the older fetch first so that its response cannot land after, and overwrite, a newer
    // one.
    logbookJob?.cancel()
    logbookJob = viewModelScope.launch(dispatcher) {
      when (val response = logbookRepository.getLogbookItems(vehicleKeys.vehicleId)) {
        is Response.Error -> {
          setState(State.NetworkError)
        }

        is Response.Success -> {
          // For items with startDate 3 (Log), 2 (Scan) and 1 (Scan), the sorted order is 3, 2, 1,
          // and lastScan returns the scan with startDate 2.
          val sorted = response.value.sortedByDescending { it.startDate }
          setState(State.WithLogs(vehicleKeys, sorted, lastScan(sorted)))
        }
      }
    }
  }
}
