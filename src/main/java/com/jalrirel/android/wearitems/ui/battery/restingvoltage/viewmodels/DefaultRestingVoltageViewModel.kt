/*
 * Measures a vehicle's resting battery voltage. Once the selected vehicle is loaded, each run
 * waits for an ignition-off signal, requests location permission, searches for a known sensor,
 * reads one voltage, saves it through the repository and closes the page. State holds the vehicle
 * and a page state that moves from AwaitingTurnOff to Scanning. Events tell the UI to close, to
 * enable Bluetooth, or to show an error type. Each start, success and failure is also reported to
 * engagement tracking, and retry starts a fresh run.
 */
package com.jalrirel.android.wearitems.ui.battery.restingvoltage.viewmodels

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.framework.viewmodel.BaseTrigger
import com.jalrirel.android.framework.viewmodel.EventfulViewModel
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.Triggerable
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.obdii.diagnostic.VehicleCommunicationException
import com.jalrirel.android.permission.PermissionRequester
import com.jalrirel.android.permission.PermissionStrings
import com.jalrirel.android.sensor.bluetooth.BluetoothException
import com.jalrirel.android.sensor.sensorsearch.AnyKnownSensorSelector
import com.jalrirel.android.sensor.sensorsearch.SensorSearch
import com.jalrirel.android.sensor.sensorsearch.SensorSearch.NoSensorsConfiguredException
import com.jalrirel.android.sensor.sensorsearch.SensorSearch.SensorNotFoundException
import com.jalrirel.android.session.Session
import com.jalrirel.android.vehicle.SelectedVehicle
import com.jalrirel.android.wearitems.WearItemsRepo
import com.jalrirel.android.wearitems.apirequest.RestingVoltageRequest
import com.jalrirel.android.wearitems.internal.engagement.WearItemsEngagement
import com.jalrirel.android.wearitems.internal.engagement.WearItemsEngagement.VoltageErrorType.BLUETOOTH_DISABLED
import com.jalrirel.android.wearitems.internal.engagement.WearItemsEngagement.VoltageErrorType.MISSING_PERMISSIONS
import com.jalrirel.android.wearitems.internal.engagement.WearItemsEngagement.VoltageErrorType.NETWORK_ISSUE
import com.jalrirel.android.wearitems.internal.engagement.WearItemsEngagement.VoltageErrorType.NO_SENSORS_CONFIGURED
import com.jalrirel.android.wearitems.internal.engagement.WearItemsEngagement.VoltageErrorType.PROBLEM_COMMUNICATING
import com.jalrirel.android.wearitems.internal.engagement.WearItemsEngagement.VoltageErrorType.SENSOR_NOT_FOUND
import com.jalrirel.android.wearitems.ui.battery.restingvoltage.viewmodels.RestingVoltageViewModel.Event
import com.jalrirel.android.wearitems.ui.battery.restingvoltage.viewmodels.RestingVoltageViewModel.PageState.AwaitingTurnOff
import com.jalrirel.android.wearitems.ui.battery.restingvoltage.viewmodels.RestingVoltageViewModel.PageState.Scanning
import com.jalrirel.android.wearitems.ui.battery.restingvoltage.viewmodels.RestingVoltageViewModel.State
import io.reactivex.Flowable
import java.time.Instant

internal class DefaultRestingVoltageViewModel(
    private val session: Session,
    private val sensorSearch: SensorSearch,
    private val selectedVehicle: SelectedVehicle,
    private val permissionRequester: PermissionRequester,
    private val wearItemsRepository: WearItemsRepo,
    private val engagement: WearItemsEngagement,
) : ViewModel(),
    RestingVoltageViewModel,
    StatefulViewModel<State> by StatefulViewModel(),
    EventfulViewModel<Event> by EventfulViewModel() {

    // Created and registered with this owner on first access.
    private val ignitionTurnedOff: Triggerable<Unit> by lazy {
        // Built only once, so onIgnitionTurnedOff and every run share this one trigger, and run
        // suspends on its await until trigger is called.
        val trigger = BaseTrigger.Trigger0()
        addTrigger(processTracker, trigger)
        trigger
    }

    init {
        launch {
            // The coroutine throws here if no vehicle is selected. State is first set only after
            // this succeeds, so run, which reads currentState, must not start earlier.
            val vehicle = selectedVehicle.getSelectedVehicle()
                ?: throw IllegalStateException("no selected vehicle")
            setState(State(vehicle, AwaitingTurnOff))
            run()
        }
    }

    /**
     * Forwards the UI's ignition-off signal to the trigger that run is awaiting.
     */
    override fun onIgnitionTurnedOff() {
        ignitionTurnedOff.trigger()
    }

    /**
     * Each retry launches another run, which resets the page to AwaitingTurnOff and awaits the
     * shared trigger again before scanning.
     */
    override fun retry() {
        launch {
            run()
        }
    }

    private suspend fun run() {
        setState(currentState.copy(pageState = AwaitingTurnOff))
        ignitionTurnedOff.await()

        setState(currentState.copy(pageState = Scanning))
        // The result of this request is not checked here. Missing access shows up only through the
        // NoPermission catch below.
        permissionRequester.request(PermissionStrings.location)
        engagement.startedBatteryVoltageTest(currentState.vehicle.vin)
        try {
            // Any known sensor is accepted. awaitFirst keeps only the first reading, converted to
            // Double.
            val sensor = sensorSearch.searchForSensors(AnyKnownSensorSelector)
                .connect(BatteryVoltageScanProcess)
            val voltage = sensor.awaitFirst().toDouble()
            val updateVoltageRequest =
                getUpdateVoltageRequest(
                    session = session,
                    vin = currentState.vehicle.vin,
                    restingVoltage = voltage,
                )
            // Completion is reported and Close is emitted only after this call returns, so a
            // failed save skips both.
            wearItemsRepository.updateRestingVoltage(updateVoltageRequest).requireValue()
            engagement.completedBatteryVoltageTest(currentState.vehicle.vin, voltage)
            emitEvent(Event.Close)
        } catch (e: BluetoothException.Disabled) {
            // A disabled adapter leads to a prompt to enable Bluetooth instead of an error event.
            engagement.failedBatteryVoltageTest(BLUETOOTH_DISABLED)
            emitEvent(Event.RequestEnableBluetooth)
        } catch (e: BluetoothException.NoPermission) {
            engagement.failedBatteryVoltageTest(MISSING_PERMISSIONS)
            emitEvent(Event.Error(Event.Error.Type.MISSING_PERMISSIONS))
        } catch (e: NoSensorsConfiguredException) {
            engagement.failedBatteryVoltageTest(NO_SENSORS_CONFIGURED)
            emitEvent(Event.Error(Event.Error.Type.NO_SENSORS_CONFIGURED))
        } catch (e: SensorNotFoundException) {
            engagement.failedBatteryVoltageTest(SENSOR_NOT_FOUND)
            emitEvent(Event.Error(Event.Error.Type.SENSOR_NOT_FOUND))
        } catch (e: BluetoothException) {
            // Catch clauses are tried in order, so this clause only gets the BluetoothException
            // types not caught above. Moving it higher would send Disabled and NoPermission here.
            engagement.failedBatteryVoltageTest(PROBLEM_COMMUNICATING)
            emitEvent(Event.Error(Event.Error.Type.PROBLEM_COMMUNICATING))
        } catch (e: VehicleCommunicationException) {
            // Vehicle communication failures share the same error type as the generic Bluetooth
            // failures.
            engagement.failedBatteryVoltageTest(PROBLEM_COMMUNICATING)
            emitEvent(Event.Error(Event.Error.Type.PROBLEM_COMMUNICATING))
        } catch (e: NetworkException) {
            // Exceptions of other types are not caught in run. After any failure the page stays in
            // Scanning until retry resets it.
            engagement.failedBatteryVoltageTest(NETWORK_ISSUE)
            emitEvent(Event.Error(Event.Error.Type.NETWORK_ISSUE))
        }
    }

    /**
     * The timestamp is taken when the request is built, which is after the voltage has been read.
     */
    private fun getUpdateVoltageRequest(
        session: Session,
        vin: String,
        restingVoltage: Double,
    ): RestingVoltageRequest =
        RestingVoltageRequest(
            vin = vin,
            userId = session.userId,
            deviceUniqueId = session.deviceUniqueId,
            updateTimestamp = Instant.now(),
            restingVoltage = restingVoltage,
        )
}
