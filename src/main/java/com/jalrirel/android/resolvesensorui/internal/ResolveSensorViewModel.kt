/*
 * Runs a screen where the user picks a nearby Bluetooth sensor, or one already registered to their
 * account, and names and registers a new one. The interface exposes four read-only LiveData
 * streams and the events the UI sends. Impl keeps the mutable LiveData behind them and updates it,
 * partly from coroutines launched in viewModelScope on the injected dispatcher. The expected order
 * of calls is onUIDisplayed to reset state and fetch the user's sensors, then
 * beginSearchingForSensors to collect scan results, then selection or name submission to register,
 * and finally onUIDismissed to stop the scan.
 */
package com.jalrirel.android.resolvesensorui.internal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.apisensor.ApiSensor
import com.jalrirel.android.apisensor.ApiSensorRepository
import com.jalrirel.android.apisensor.CreateApiSensorRequest
import com.jalrirel.android.apisensor.SensorRepoResult
import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.sensor.BluetoothException
import com.jalrirel.android.sensor.SearchResult
import com.jalrirel.android.sensor.SearchResultFlowProvider
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.getUserId
import com.squareup.moshi.JsonClass
import java.time.Instant
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Contract between the sensor-resolution UI and its state holder: the UI observes the LiveData
 * properties and calls the event methods.
 */
internal interface ResolveSensorViewModel {

    val pageStateLD: LiveData<PageState>

    val sensorsInRangeStateLD: LiveData<SensorsInRangeState>

    val apiSensorLoadStateLD: LiveData<ApiSensorLoadState>

    val registeringSensorStateLD: LiveData<RegisteringSensorState>

    fun onUIDisplayed()

    fun otherInRangeSelected(searchResult: SearchResult)

    fun registeredSensorSelected(
        searchResult: SearchResult?,
        apiSensor: ApiSensor
    )

    fun sensorNameSubmitted(
        name: String,
        searchResult: SearchResult
    )

    fun sensorSaveErrorAcknowledged()

    fun onUIDismissed()

    fun beginSearchingForSensors(
        registeredSensors: List<ApiSensor>
    )

    fun retryApiSensorLoad()

    /**
     * Which page is showing; every reset and load returns to SELECTING_SENSOR.
     */
    enum class PageState {
        SELECTING_SENSOR,
        REGISTERING_SENSOR
    }

    /**
     * State of the in-range list: it waits until data arrives, then grows with each scan result,
     * or is replaced by a Bluetooth error or by the registered sensor the user picked.
     */
    sealed class SensorsInRangeState {
        object AwaitingApiSensorLoad : SensorsInRangeState()

        @JsonClass(generateAdapter = true)
        data class BluetoothError(
            val exception: BluetoothException
        ): SensorsInRangeState()

        @JsonClass(generateAdapter = true)
        data class SensorsFound(
            val searchResults: List<SearchResult>
        ) : SensorsInRangeState()

        @JsonClass(generateAdapter = true)
        data class AlreadyRegisteredSensorSelected(
            val sensor: ApiSensor
        ) : SensorsInRangeState()
    }

    /**
     * Result of fetching the sensors already registered for this user and device.
     */
    sealed class ApiSensorLoadState {
        object Loading : ApiSensorLoadState()

        object NetworkError : ApiSensorLoadState()

        @JsonClass(generateAdapter = true)
        data class SensorsLoaded(
            val sensors: List<ApiSensor>
        ) : ApiSensorLoadState()
    }

    /**
     * Registration moves from AwaitingSensorSelection to NamingSensor, then to Loading once a name
     * is submitted, and ends in SensorRegistered or returns to NamingSensor carrying an error.
     */
    sealed class RegisteringSensorState {
        object AwaitingSensorSelection : RegisteringSensorState()

        /**
         * suggestedSensorName pre-fills the name field, and a non-null sensorSaveError means the
         * last save failed.
         */
        @JsonClass(generateAdapter = true)
        data class NamingSensor(
            val searchResult: SearchResult,
            val suggestedSensorName: String?,
            val sensorSaveError: SensorSaveError?
        ) : RegisteringSensorState() {
            enum class SensorSaveError {
                NETWORK_ISSUE
            }
        }

        object Loading : RegisteringSensorState()

        @JsonClass(generateAdapter = true)
        data class SensorRegistered(
            val sensor: ApiSensor
        ) : RegisteringSensorState()
    }

    /**
     * Backing implementation; every state change goes through the set* methods below.
     */
    class Impl(
        private val dispatcher: CoroutineDispatcher,
        private val session: Session,
        private val device: Device,
        internal val repo: ApiSensorRepository,
        internal val searchResultFlow: SearchResultFlowProvider
    ) : ViewModel(), ResolveSensorViewModel {
        /**
         * Kept so that onUIDismissed can cancel the scan coroutine.
         */
        private var sensorSearchJob: Job? = null

        private val mutablePageStateLD =
            MutableLiveData<PageState>()

        private val mutableApiSensorLoadStateLD =
            MutableLiveData<ApiSensorLoadState>()

        private val mutableSensorsInRangeLD =
            MutableLiveData<SensorsInRangeState>()

        private val mutableRegisteringSensorStateLD =
            MutableLiveData<RegisteringSensorState>()

        /**
         * Gives every stream a value before any observer attaches.
         */
        init {
            setInitialStates()
        }

        /**
         * Read from the session on each access rather than cached.
         */
        internal val userId: Int
            get() = session.getUserId()

        internal val deviceId: String
            get() = device.uniqueId

        /**
         * Shows the selection page in Loading, then fetches in the background and replaces Loading
         * with either the loaded list or NetworkError.
         */
        private fun attemptLoadUserSensors() {
            setPageState(PageState.SELECTING_SENSOR)
            setApiSensorLoadState(ApiSensorLoadState.Loading)

            viewModelScope.launch(dispatcher) {
                val result = repo.getSensors(
                    userId,
                    deviceId
                )

                val state = when (result) {
                    is SensorRepoResult.Successful -> ApiSensorLoadState.SensorsLoaded(
                        result.payload
                    )

                    is SensorRepoResult.Unsuccessful -> ApiSensorLoadState.NetworkError
                }

                setApiSensorLoadState(state)
            }
        }

        // Keeps only the first result seen for each Bluetooth address.
        private fun plusNewSearchResult(
            found: SensorsInRangeState.SensorsFound,
            searchResult: SearchResult
        ): SensorsInRangeState.SensorsFound =
            found.copy(
                searchResults = (found.searchResults + searchResult).distinctBy { r ->
                    r.bluetoothDevice.address
                }
            )

        private fun setInitialStates() {
            setPageState(PageState.SELECTING_SENSOR)
            setApiSensorLoadState(ApiSensorLoadState.Loading)
            setSensorsInRangeState(SensorsInRangeState.AwaitingApiSensorLoad)
            setRegisteringSensorState(RegisteringSensorState.AwaitingSensorSelection)
        }

        /**
         * Builds the create request from the sensor's Bluetooth address and the chosen name,
         * stamped with Instant.now() at call time and tagged with the current user and device ids.
         */
        internal fun toCreateSensorRequest(
            searchResult: SearchResult,
            name: String
        ) = CreateApiSensorRequest(
            name,
            searchResult.bluetoothDevice.address,
            "",
            Instant.now(),
            userId,
            deviceId
        )

        /**
         * On failure it returns to naming with the submitted name as the suggestion, so the user
         * can retry without retyping, and sets NETWORK_ISSUE.
         */
        internal fun toStatePostSensorAdd(
            result: SensorRepoResult<ApiSensor>,
            searchResult: SearchResult,
            name: String
        ): RegisteringSensorState =
            when (result) {
                is SensorRepoResult.Successful -> RegisteringSensorState.SensorRegistered(
                    result.payload
                )

                is SensorRepoResult.Unsuccessful -> RegisteringSensorState.NamingSensor(
                    searchResult,
                    name,
                    RegisteringSensorState.NamingSensor.SensorSaveError.NETWORK_ISSUE
                )
            }

        /**
         * Any state other than SensorsFound (null, awaiting, error, selected) starts a new
         * one-item list. For example, [A] plus a second result from A's address stays [A], while
         * [A] plus B becomes [A, B].
         */
        internal fun updateWithSensorFound(
            state: SensorsInRangeState?,
            newSearchResult: SearchResult
        ): SensorsInRangeState.SensorsFound =
            if (state is SensorsInRangeState.SensorsFound) {
                plusNewSearchResult(state, newSearchResult)
            } else {
                SensorsInRangeState.SensorsFound(listOf(newSearchResult))
            }

        override fun beginSearchingForSensors(registeredSensors: List<ApiSensor>) {
            setPageState(PageState.SELECTING_SENSOR)
            // Each scan result is merged into the current LiveData value, so results build up; a
            // BluetoothException thrown by the flow ends collection and replaces the list with
            // BluetoothError.
            sensorSearchJob = viewModelScope.launch(dispatcher) {
                try {
                    searchResultFlow.getSensorSearchResultFlow().collect { r ->
                        setSensorsInRangeState(updateWithSensorFound(sensorsInRangeStateLD.value, r))
                    }
                } catch (e: BluetoothException) {
                    setSensorsInRangeState(SensorsInRangeState.BluetoothError(e))
                }
            }
        }

        /**
         * Resets all four streams before reloading, so a redisplayed UI does not show the previous
         * session's registration or scan state.
         */
        override fun onUIDisplayed() {
            setInitialStates()
            attemptLoadUserSensors()
        }

        override fun otherInRangeSelected(searchResult: SearchResult) {
            // Moves to the registering page with an empty naming form for the chosen sensor.
            setPageState(PageState.REGISTERING_SENSOR)
            setRegisteringSensorState(toInitialNamingSensorState(searchResult))
        }

        override fun registeredSensorSelected(
            searchResult: SearchResult?,
            apiSensor: ApiSensor
        ) {
            // Only the in-range stream changes; the page and registration states stay as they
            // were.
            setSensorsInRangeState(
                SensorsInRangeState.AlreadyRegisteredSensorSelected(
                    apiSensor
                )
            )
        }

        /**
         * Shows Loading at once, then sends the create request in the background and replaces
         * Loading with the result from toStatePostSensorAdd.
         */
        override fun sensorNameSubmitted(name: String, searchResult: SearchResult) {
            setPageState(PageState.REGISTERING_SENSOR)
            setRegisteringSensorState(
                RegisteringSensorState.Loading
            )

            viewModelScope.launch(dispatcher) {
                val request = toCreateSensorRequest(
                    searchResult,
                    name
                )

                val result = repo.addSensor(request)
                setRegisteringSensorState(
                    toStatePostSensorAdd(result, searchResult, name)
                )
            }
        }

        override fun sensorSaveErrorAcknowledged() {
            // This does nothing unless the form is currently in naming; clearing the error keeps
            // the chosen sensor and the suggested name.
            val sensor = registeringSensorStateLD.value as? RegisteringSensorState.NamingSensor
                ?: return

            setRegisteringSensorState(
                sensor.copy(
                    sensorSaveError = null
                )
            )
        }

        /**
         * These setters are the only writers of the backing LiveData.
         */
        internal fun setApiSensorLoadState(state: ApiSensorLoadState) {
            mutableApiSensorLoadStateLD.value = state
        }

        private fun setPageState(state: PageState) {
            mutablePageStateLD.value = state
        }

        internal fun setRegisteringSensorState(state: RegisteringSensorState) {
            mutableRegisteringSensorStateLD.value = state
        }

        internal fun setSensorsInRangeState(state: SensorsInRangeState) {
            mutableSensorsInRangeLD.value = state
        }

        /**
         * Used for a new selection: no suggested name and no error, unlike the naming state
         * rebuilt after a failed save.
         */
        private fun toInitialNamingSensorState(
            searchResult: SearchResult
        ) = RegisteringSensorState.NamingSensor(
            searchResult,
            null,
            null
        )

        /**
         * Exposed as read-only LiveData, so observers cannot push state.
         */
        override val apiSensorLoadStateLD: LiveData<ApiSensorLoadState>
            get() = mutableApiSensorLoadStateLD

        override val pageStateLD: LiveData<PageState>
            get() = mutablePageStateLD

        override val registeringSensorStateLD: LiveData<RegisteringSensorState>
            get() = mutableRegisteringSensorStateLD

        override val sensorsInRangeStateLD: LiveData<SensorsInRangeState>
            get() = mutableSensorsInRangeLD

        override fun onUIDismissed() {
            // Nothing happens if no search was started; cancelling stops collecting from the scan
            // flow.
            sensorSearchJob?.cancel()
        }

        override fun retryApiSensorLoad() {
            // Runs the same load as the first display but keeps the other streams as they are.
            attemptLoadUserSensors()
        }
    }
}
