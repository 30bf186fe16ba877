package com.jalrirel.android.mainactivity.mainpull

import com.jalrirel.android.apisensor.LocalSensor
import kotlinx.coroutines.CancellationException

// Connects to the given sensor, runs the request that precedes the vehicle lookup and
// publishes the resulting state. Any failure but cancellation becomes a PullError for that sensor.
internal class OmniScannerViewModelResolveSensorAndScan(
  private val model: OmniScannerViewModel,
  private val sensor: LocalSensor,
) {
  suspend fun run() {
    model.mixpanel.trackStartedAPull()
    model.setState(PullState.Pulling.Connecting)
    model.freezeFramesViewModel.setLoading()

    try {
      val sensorConnection = model.scanClient.attemptSensorConnection(sensor)!!
      val finalState = model.requestBeforeVehicle(sensor, sensorConnection)

      // Only published once both the connection and the request have finished without throwing.
      model.setState(finalState)
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      val errorPullState = PullState.PullError(sensor,
        PullErrorReason.fromPullException(e))
      with(model) { errorPullState.logError("Sensor connection lost: $e") }
      model.setState(errorPullState)
    } finally {
      // Runs whether the scan succeeded or failed, so the job and flags are reset after every
      // attempt.
      model.resetJobAndFlags()
    }
  }
}
