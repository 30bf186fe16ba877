/*
 * Defines the sensor search, declared to throw SensorNotFoundException, and a result that pairs a
 * hardware sensor with an optional software sensor. Connecting builds a diagnostic interface from
 * the sensor model, records a tracking event, then runs the scan process's flow on the IO
 * dispatcher.
 */
package com.jalrirel.android.sensor.sensorsearch

import com.jalrirel.android.apisensor.ApiSensor
import com.jalrirel.android.framework.controller.emptyArguments
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.logger.NoOpLogger
import com.jalrirel.android.sensor.bluetooth.HardwareSensor
import com.jalrirel.android.sensor.scanning.SensorScanProcess
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

interface SensorSearch {
  @Throws(SensorNotFoundException::class)
  suspend fun searchForSensors(selector: SensorSelector): SensorResult

  object NoSensorsConfiguredException : Exception()
  object SensorNotFoundException : Exception()

  class SensorResult internal constructor(
    val hardwareSensor: HardwareSensor,
    val apiSensor: ApiSensor?,
    private val logger: Logger,
    override val endpoint: TrackingEndpoint,
  ) : TracksEvents {
    /**
     * Throws IllegalStateException when no software sensor was matched, so connect works only on
     * results with a non-null apiSensor.
     */
    private fun requireSensor() = checkNotNull(apiSensor) { "No software sensor!!" }

    private fun trackSensorConnected() = trackEngagementEvent("connected to sensor", emptyArguments())

    suspend fun <T> connect(process: SensorScanProcess<T>): Flow<T> {
      // Communication is logged only when the process asks for it; otherwise a NoOpLogger receives
      // it.
      val logger = if(process.shouldLogCommunication) {
        this.logger
      } else {
        NoOpLogger()
      }
      val diagnosticInterface = hardwareSensor.sensorModel.getDiagnosticInterface(requireSensor(), hardwareSensor, logger)
      // Recorded only after the diagnostic interface is obtained, so a result without a software
      // sensor is never tracked as connected.
      trackSensorConnected()
      return process.getFlow(diagnosticInterface).flowOn(Dispatchers.IO)
    }
  }
}
