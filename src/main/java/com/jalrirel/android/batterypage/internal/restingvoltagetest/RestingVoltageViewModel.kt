/*
 * Runs a resting battery voltage test and publishes its progress as LiveData. beginScan first
 * posts ScanningVehicle, then on the IO dispatcher connects to the given sensor, reads the battery
 * voltage, and sends it with the vin, user id, device id and current time to the wear-items
 * repository. The repository response or a caught exception becomes TestComplete or TestError, and
 * each outcome is also reported to engagement. reset puts the state back to AwaitingSensorResolve,
 * the initial value.
 */
package com.jalrirel.android.batterypage.internal.restingvoltagetest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.exceptions.BluetoothException
import com.jalrirel.android.obdii.diagnostic.VehicleCommunicationException
import com.jalrirel.android.scanprep.scanclient.VehicleScanClient
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.userId
import com.jalrirel.android.wearitems.WearItemsRepo
import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.apirequest.RestingVoltageRequest
import com.jalrirel.android.wearitems.internal.engagement.WearItemsEngagement
import com.jalrirel.android.wearitems.models.RestingVoltage
import com.squareup.moshi.JsonClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.time.Instant

internal class RestingVoltageViewModel(
  private val session: Session,
  private val device: Device,
  private val scanClient: VehicleScanClient,
  private val wearItemsRepository: WearItemsRepo,
  private val engagement: WearItemsEngagement
) : ViewModel() {

  /**
   * AwaitingSensorResolve holds before any scan and after reset, ScanningVehicle while a scan
   * runs, TestComplete carries the repository payload, and TestError carries the sensor, the error
   * kind and any cause.
   */
  sealed class State {
    data object AwaitingSensorResolve : State()
    data class TestComplete(val restingVoltage: RestingVoltage) : State()
    data object ScanningVehicle : State()

    /**
     * RestingVoltageViewModel_State_TestErrorJsonAdapter reads and writes this type; exception is
     * null for NETWORK_ISSUE outcomes.
     */
    @JsonClass(generateAdapter = true)
    data class TestError(
      val localSensor: LocalSensor,
      val errorType: ErrorType,
      val exception: Throwable?
    ): State() {

      enum class ErrorType {
        MISSING_PERMISSIONS, BLUETOOTH_DISABLED, NETWORK_ISSUE, PROBLEM_COMMUNICATING, SENSOR_NOT_FOUND
      }
    }
  }

  private val mutableLiveData = MutableLiveData<State>(State.AwaitingSensorResolve)

  /**
   * Instant.now() is taken when the request is built, which is after the voltage has been read.
   */
  private fun getUpdateVoltageRequest(session: Session, vin: String, voltage: Double): RestingVoltageRequest =
    RestingVoltageRequest(
      vin, session.userId, device.uniqueId, Instant.now(), voltage
    )

  // The test's outcome is set from the IO dispatcher, where LiveData takes a posted value only.
  private fun setState(state: State) {
    mutableLiveData.postValue(state)
  }

  /**
   * Disabled and NoPermission each get their own type, while ScanFailed, Unavailable and
   * TroubleConnecting all map to PROBLEM_COMMUNICATING.
   */
  private fun BluetoothException.toErrorType(): State.TestError.ErrorType = when (this) {
    BluetoothException.Disabled -> State.TestError.ErrorType.BLUETOOTH_DISABLED
    BluetoothException.NoPermission -> State.TestError.ErrorType.MISSING_PERMISSIONS
    is BluetoothException.ScanFailed, BluetoothException.Unavailable, is BluetoothException.TroubleConnecting -> State.TestError.ErrorType.PROBLEM_COMMUNICATING
  }

  /**
   * On success the voltage reported to engagement comes from the response payload, not from the
   * value read off the sensor; NoData and RepoError both become NETWORK_ISSUE with no exception.
   */
  private fun WearItemsResponse<out RestingVoltage>.toNextState(
    localSensor: LocalSensor,
    vin: String
  ): State = when (this) {
    is WearItemsResponse.Successful -> {
      engagement.completedBatteryVoltageTest(vin, payload.voltage)
      State.TestComplete(payload)
    }
    is WearItemsResponse.NoData, is WearItemsResponse.RepoError -> {
      engagement.failedBatteryVoltageTest("NETWORK_ISSUE")
      State.TestError(
        localSensor, State.TestError.ErrorType.NETWORK_ISSUE, null
      )
    }
  }

  fun beginScan(localSensor: LocalSensor, vin: String) {
    setState(State.ScanningVehicle)
    // The work is tied to viewModelScope, so it is cancelled when the ViewModel is cleared.
    viewModelScope.launch(Dispatchers.IO) {
      try {
        val diagnosticInterface = scanClient.attemptSensorConnection(localSensor)!!

        val beforeTestVoltage = diagnosticInterface.readBatteryVoltage()

        val request = getUpdateVoltageRequest(
          session, vin, beforeTestVoltage
        )
        val wearItemsResponse = wearItemsRepository.updateRestingVoltage(request)

        setState(wearItemsResponse.toNextState(localSensor, vin))
      } catch (ble: BluetoothException) {
        // The enum name is what engagement receives, so Disabled is reported as
        // "BLUETOOTH_DISABLED".
        engagement.failedBatteryVoltageTest(
          ble.toErrorType().name
        )
        setState(State.TestError(localSensor, ble.toErrorType(), ble))
      } catch (vce: VehicleCommunicationException) {
        // Vehicle communication failures are reported under the same type as Bluetooth connection
        // trouble.
        engagement.failedBatteryVoltageTest(
          "PROBLEM_COMMUNICATING"
        )
        setState(State.TestError(localSensor,
          State.TestError.ErrorType.PROBLEM_COMMUNICATING, vce))
      }

    }
  }

  /**
   * Exposed as read-only LiveData so that only this class can change the state.
   */
  val stateLD: LiveData<State>
    get() = mutableLiveData

  fun reset() {
    // Posted like every other state, so a scan still running can post its result after this and
    // replace it.
    setState(State.AwaitingSensorResolve)
  }
}
