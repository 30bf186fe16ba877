/*
 * Drives a sensor-picking screen: it runs a Bluetooth search, splits each found device into
 * sensors already saved in the repository and new ones, and publishes both lists as LiveData
 * state. beginSearchingForSensors must be called to start anything. It resets the state and then
 * folds each flow result into the current LiveData value, so that value is both the output and the
 * running total. Picking a saved sensor, or naming a new one, sets a ScanWithSensor event that
 * stays set until clearEvent is called. switchToBluetoothClassic saves the preference and then
 * restarts the search.
 */
package com.jalrirel.android.scanprep.internal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.apisensor.ApiSensorRepository
import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.exceptions.BluetoothException
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackBluetoothMode
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.sensor.SearchResultFlowProvider
import com.jalrirel.android.sensor.SearchSensorResult
import com.jalrirel.android.sensor.doesUserPreferBluetoothClassic
import com.jalrirel.android.sensor.setUserPrefersBluetoothClassic
import com.squareup.moshi.JsonClass

class ResolveSensorViewModel internal constructor(
  private val dispatcher: CoroutineDispatcher,
  private val repo: ApiSensorRepository,
  private val searchResultFlow: SearchResultFlowProvider,
  private val persistenceService: PersistenceService,
  private val mixpanel: Mixpanel,
) : ViewModel() {

  /**
   * Holds the running collection so that a restart or dismissal can cancel it, which keeps only
   * one search collecting at a time.
   */
  private var sensorSearchJob: Job? = null

  fun beginSearchingForSensors() {
    // Resetting to an empty SensorsFound first drops results from any earlier search, and the UI
    // shows the current Bluetooth mode before any device is found.
    setSensorsInRangeState(
      SensorsInRangeState.SensorsFound(
        isBluetoothClassic = persistenceService.doesUserPreferBluetoothClassic(),
        existingNearbySensors = listOf(),
        newNearbySensors = listOf()
      )
    )

    sensorSearchJob?.cancel()
    sensorSearchJob = viewModelScope.launch(context = dispatcher) {
      try {
        // Each result is merged into the current LiveData value. Its name starts as null and is
        // filled in only when its address matches a saved sensor.
        searchResultFlow.getSensorSearchResultFlow().collect { result ->
          setSensorsInRangeState(
            updateWithSensorFound(
              hostState = sensorsInRangeStateLD.value,
              newSearchResult = result.let { searchResult ->
                SearchSensorResult(
                  name = null,
                  address = searchResult.bluetoothDevice.address,
                  rssi = searchResult.rssi,
                  sensorType = searchResult.sensorType
                )
              }
            )
          )
        }
      } catch (e: BluetoothException) {
        // A Bluetooth failure replaces the whole list with an error state, and results come in
        // again only after beginSearchingForSensors is called again.
        setSensorsInRangeState(
          state = SensorsInRangeState.BluetoothError(e)
        )
      }
    }
  }

  /**
   * If the user selects to use an existing Sensor
   */
  fun existingSensorSelected(searchResult: SearchSensorResult) {
    // first throws if no saved sensor has this address, and existingSensors re-reads the
    // repository on each access.
    val localSensor: LocalSensor =
      existingSensors.first { sensor: LocalSensor ->
        sensor.macAddress == searchResult.address
      }
    setEvent(
      Event.ScanWithSensor(
        localSensor = localSensor,
        isNewSensor = false
      )
    )
  }

  fun onUIDismissed() {
    // Only stops the search; the current state and any pending event are kept.
    sensorSearchJob?.cancel()
  }

  fun sensorNameSubmitted(
    name: String,
    searchResult: SearchSensorResult
  ) {
    // The sensor is added before the event is set, so the observer sees the event only after
    // addSensor has returned.
    viewModelScope.launch(context = dispatcher) {
      val localSensor: LocalSensor = searchResult.toLocalSensor(name)
      repo.addSensor(localSensor)

      setEvent(
        Event.ScanWithSensor(
          localSensor = localSensor,
          isNewSensor = true
        )
      )
    }
  }

  // Events

  sealed class Event {
    data class ScanWithSensor(
      val localSensor: LocalSensor,
      val isNewSensor: Boolean
    ) : Event()
  }

  private val mutableEventLD = MutableLiveData<Event?>()
  val eventLD: LiveData<Event?>
    get() = mutableEventLD

  /**
   * A set event is replayed to any observer that attaches later, so the handler is expected to
   * call clearEvent afterwards.
   */
  private fun setEvent(event: Event?) {
    mutableEventLD.value = event
  }

  fun clearEvent() {
    mutableEventLD.value = null
  }

  // States

  sealed class SensorsInRangeState {
    @JsonClass(generateAdapter = true)
    data class SensorsFound(
      val isBluetoothClassic: Boolean,
      val existingNearbySensors: List<SearchSensorResult>,
      val newNearbySensors: List<SearchSensorResult>
    ) : SensorsInRangeState() {
      /**
       * True only when both lists are empty, as right after beginSearchingForSensors resets the
       * state.
       */
      fun noResultsFound(): Boolean {
        return existingNearbySensors.isEmpty() && newNearbySensors.isEmpty()
      }
    }

    @JsonClass(generateAdapter = true)
    data class BluetoothError(val exception: BluetoothException) : SensorsInRangeState()
  }

  private val mutableSensorsInRangeLD = MutableLiveData<SensorsInRangeState>()
  val sensorsInRangeStateLD: LiveData<SensorsInRangeState>
    get() = mutableSensorsInRangeLD

  private fun setSensorsInRangeState(state: SensorsInRangeState) {
    mutableSensorsInRangeLD.value = state
  }

  /**
   * When the current state is not SensorsFound (null or BluetoothError), this starts a fresh state
   * holding just this result and re-reads the Bluetooth preference. A result whose address matches
   * a saved sensor goes to the existing list under the saved name; any other result goes to the
   * new list.
   */
  private fun updateWithSensorFound(
    hostState: SensorsInRangeState?,
    newSearchResult: SearchSensorResult
  ): SensorsInRangeState.SensorsFound {
    return if (hostState is SensorsInRangeState.SensorsFound) {
      val existingSensor =
        existingSensors.firstOrNull { existingSensor ->
          existingSensor.macAddress == newSearchResult.address
        }
      if (existingSensor != null) {
        hostState.plusExistingSensor(
          newSearchResult = newSearchResult.copy(
            name = existingSensor.name
          )
        )
      } else {
        hostState.plusNewSearchResult(
          newSearchResult = newSearchResult
        )
      }
    } else {
      val existingSensor =
        existingSensors.firstOrNull { existingSensor ->
          existingSensor.macAddress == newSearchResult.address
        }
      if (existingSensor != null) {
        SensorsInRangeState.SensorsFound(
          isBluetoothClassic = persistenceService.doesUserPreferBluetoothClassic(),
          existingNearbySensors = listOf(
            newSearchResult.copy(
              name = existingSensor.name
            )
          ),
          newNearbySensors = listOf()
        )
      } else {
        SensorsInRangeState.SensorsFound(
          isBluetoothClassic = persistenceService.doesUserPreferBluetoothClassic(),
          existingNearbySensors = listOf(),
          newNearbySensors = listOf(newSearchResult)
        )
      }
    }
  }

  private fun SensorsInRangeState.SensorsFound.plusExistingSensor(
    newSearchResult: SearchSensorResult
  ): SensorsInRangeState.SensorsFound {
    // Any earlier entry with the same address is replaced, so each device appears once with its
    // latest reading. The list is then sorted by rssi in ascending order, for example -80 before
    // -40.
    return copy(
      existingNearbySensors = existingNearbySensors.filterNot { result ->
        result.address == newSearchResult.address
      }.plus(newSearchResult)
        .distinctBy { result -> result.address }
        .sortedBy { result -> result.rssi }
    )
  }

  /**
   * Same replace-and-sort rule as plusExistingSensor, applied to devices that match no saved
   * sensor.
   */
  private fun SensorsInRangeState.SensorsFound.plusNewSearchResult(
    newSearchResult: SearchSensorResult
  ): SensorsInRangeState.SensorsFound {
    return copy(
      newNearbySensors = newNearbySensors.filterNot { result ->
        result.address == newSearchResult.address
      }.plus(newSearchResult)
        .distinctBy { result -> result.address }
        .sortedBy { result -> result.rssi }
    )
  }

  /**
   * Each read calls repo.getSensors() again, so every search result is checked against the
   * repository as it is at that moment.
   */
  internal val existingSensors: List<LocalSensor>
    get() = repo.getSensors()

  init {
    // Runs once at construction, with the sensors saved at that time.
    mixpanel.trackApiSensorsLoaded(existingSensors)
  }

  // Bluetooth classic questions

  fun switchToBluetoothClassic() {
    // The preference is stored before the restart, so the reset state reports classic mode, and
    // the restart cancels the old search job.
    mixpanel.trackBluetoothMode(true, "sensor search")
    persistenceService.setUserPrefersBluetoothClassic()
    beginSearchingForSensors()
  }
}
