/*
 * Runs an add-sensor flow in which the user enters a code, picks a discovered sensor, names it and
 * submits a create request. Screens are driven by setState and one-off outcomes by emitEvent, both
 * delegated to the framework helpers. The order of calls matters: onSensorSelected does nothing
 * until onCodeEntered has run, and onNameSet does nothing until a sensor has been selected,
 * because each step reads the state saved by the step before it. When creation fails, the state
 * goes back to code entry and an event tells the UI whether the code was rejected or a retry can
 * be offered.
 */
package com.jalrirel.android.sensor.ui.addsensor.internal

import com.jalrirel.android.api.models.ApiException
import com.jalrirel.android.apisensor.ApiSensor
import com.jalrirel.android.apisensor.ApiSensorRepository
import com.jalrirel.android.apisensor.CreateApiSensorRequest
import com.jalrirel.android.apisensor.SensorRepoResult
import com.jalrirel.android.device.DeviceClient
import com.jalrirel.android.features.Features
import com.jalrirel.android.features.FeaturesRepository
import com.jalrirel.android.framework.viewmodel.EventfulViewModel
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.sensor.models.DiscoveredSensor
import com.jalrirel.android.sensor.ui.addsensor.internal.AddSensorViewModel.Events
import com.jalrirel.android.sensor.ui.addsensor.internal.AddSensorViewModel.Events.Completed
import com.jalrirel.android.sensor.ui.addsensor.internal.AddSensorViewModel.Events.ErrorAdding
import com.jalrirel.android.sensor.ui.addsensor.internal.AddSensorViewModel.Events.InvalidCode
import com.jalrirel.android.sensor.ui.addsensor.internal.AddSensorViewModel.State
import com.jalrirel.android.sensor.ui.addsensor.internal.AddSensorViewModel.State.EnteringInformation.EnteringCode
import com.jalrirel.android.sensor.ui.addsensor.internal.AddSensorViewModel.State.EnteringInformation.EnteringName
import com.jalrirel.android.sensor.ui.addsensor.internal.AddSensorViewModel.State.EnteringInformation.SelectingSensor
import com.jalrirel.android.sensor.ui.addsensor.internal.AddSensorViewModel.State.Loading
import com.jalrirel.android.session.Session
import java.time.Instant

class AddSensorViewModel internal constructor(
    config: AddSensorConfig,
    private val session: Session,
    private val apiSensorRepo: ApiSensorRepository,
    private val deviceClient: DeviceClient,
    private val engagementEventService: AddSensorEngagement,
    private val featuresRepository: FeaturesRepository,
    private val sensorCodeStore: EnteredSensorCodeStore,
) : ViewModel(), StatefulViewModel<State> by StatefulViewModel(), EventfulViewModel<Events> by EventfulViewModel() {

    /**
     * One-shot outcomes for the UI; ErrorAdding carries the code, name and sensor so that
     * onRetryCreate can resend the same request unchanged.
     */
    sealed class Events {
        object InvalidCode : Events()
        data class Completed(val apiSensor: ApiSensor) : Events()
        data class ErrorAdding(val sensorCode: String, val name: String?, val sensor: DiscoveredSensor) : Events()
    }

    sealed class State {
        sealed class EnteringInformation : State() {
            data class EnteringCode(val sensorCode: String?, val qrOptionOn: Boolean) : EnteringInformation()
            data class SelectingSensor(val sensorCode: String) : EnteringInformation()
            data class EnteringName(val sensorCode: String, val sensor: DiscoveredSensor) : EnteringInformation()
        }
        object Loading : State()
    }

    /**
     * Read from the repository's cache on every access, so each EnteringCode state takes its QR
     * flag from the cache at the moment it is built.
     */
    private val features: Features
        get() = featuresRepository.cachedFeatures

    /**
     * Set only by onCodeEntered and onSensorSelected, and read by the step after each, which is
     * what ties the steps together.
     */
    private var selectingSensorState: SelectingSensor? = null
    private var enteringNameState: EnteringName? = null

    /**
     * Recorded when a sensor is selected and reported only after a successful add.
     */
    private var scanTimeSeconds = 0
    private var totalTimeSeconds = 0

    init {
        // A suggested code from the config wins over the stored one; with no suggestion, the code
        // last saved through reportEnteredCode prefills the field.
        setState(EnteringCode(config.suggestedSensorCode ?: sensorCodeStore.enteredCode, features.sensorQrOn))
        engagementEventService.startedAddSensor()
    }

    fun onCodeEntered(sensorCode: String) {
        val selecting = SelectingSensor(sensorCode)
        setState(selecting)
        // Saving the code here lets a later instance prefill it at init until a successful add
        // clears it.
        sensorCodeStore.reportEnteredCode(sensorCode)
        selectingSensorState = selecting
    }

    fun onSensorSelected(sensor: DiscoveredSensor, scanTimeSeconds: Int, totalTimeSeconds: Int) {
        // Without an earlier onCodeEntered this is null and the selection is ignored.
        val s = selectingSensorState
        if (s != null) {
            val enteringName = EnteringName(s.sensorCode, sensor)
            setState(enteringName)
            enteringNameState = enteringName
            this.scanTimeSeconds = scanTimeSeconds
            this.totalTimeSeconds = totalTimeSeconds
        }
    }

    fun onNameSet(name: String?) {
        val e = enteringNameState
        if (e != null) {
            createSensor(e.sensorCode, name, e.sensor)
        }
    }

    fun onRetryCanceled(errorEvent: ErrorAdding) {
        // Only the state changes here; selectingSensorState is not updated, so a later selection
        // still uses the code saved by onCodeEntered.
        setState(SelectingSensor(errorEvent.sensorCode))
    }

    fun onRetryCreate(errorEvent: ErrorAdding) {
        createSensor(errorEvent.sensorCode, errorEvent.name, errorEvent.sensor)
    }

    private fun createSensor(sensorCode: String, name: String?, sensor: DiscoveredSensor) {
        launch {
            // Loading is set inside the coroutine before any network work, so the UI shows
            // progress for both the device refresh and the add.
            setState(Loading)

            deviceClient.refreshDeviceOnServer()

            when (val repoResult = apiSensorRepo.addSensor(sensor.toCreateRequest(sensorCode, name))) {
                is SensorRepoResult.Successful -> {
                    engagementEventService.addedASensor(sensorCode, scanTimeSeconds, totalTimeSeconds)
                    // Cleared only on success, so after a failure the next instance still prefills
                    // the code that was typed.
                    sensorCodeStore.clearCurrentCode()
                    emitEvent(Completed(repoResult.payload))
                }
                is SensorRepoResult.Unsuccessful -> {
                    val exception = repoResult.exception
                    // The server rejects unknown sensor codes with a BAD_FORMAT error mentioning "invalid code"
                    if (exception is ApiException && exception.type == ApiException.Type.BAD_FORMAT && exception.message?.contains("invalid code") == true) {
                        // Both branches return to code entry with the code kept, so the user can
                        // correct it or retry without retyping it.
                        setState(EnteringCode(sensorCode, features.sensorQrOn))
                        emitEvent(InvalidCode)
                    } else {
                        setState(EnteringCode(sensorCode, features.sensorQrOn))
                        emitEvent(ErrorAdding(sensorCode, name, sensor))
                    }
                }
            }
        }
    }

    private val userId: Int
        get() = session.userId

    private val deviceUniqueId: String
        get() = session.deviceUniqueId

    /**
     * A null name falls back to the code, so code "ABC" with no name creates a sensor named "ABC";
     * the timestamp is taken when the request is built.
     */
    private fun DiscoveredSensor.toCreateRequest(sensorCode: String, name: String?) =
        CreateApiSensorRequest(
            name ?: sensorCode,
            this.address,
            sensorCode,
            Instant.now(),
            userId,
            deviceUniqueId
        )
}
