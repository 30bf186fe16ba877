/*
 * Declares a search for sensors that is steered by a SensorSelector, and its result. The result
 * pairs a hardware sensor with an optional matched Sensor and a logger. connect asks the hardware
 * sensor's model for a diagnostic interface and passes it to a scan process. The flow that comes
 * back runs upstream on the IO dispatcher. The result's logger is handed on only when the process
 * asks to log communication.
 */
package com.jalrirel.android.sensor.search

import com.jalrirel.android.logger.Logger
import com.jalrirel.android.logger.NoOpLogger
import com.jalrirel.android.sensor.bluetooth.HardwareSensor
import com.jalrirel.android.sensor.models.Sensor
import com.jalrirel.android.sensor.scanning.SensorScanProcess
import com.jalrirel.android.utils.StaticException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

interface SensorSearch {
    suspend fun searchForSensors(selector: SensorSelector): SensorResult

    class SensorResult(
        val hardwareSensor: HardwareSensor,
        val sensor: Sensor?,
        val logger: Logger
    ) {
        fun requireSensor(): Sensor {
            // connect calls this, so connecting a result with no matched software sensor throws
            // IllegalStateException.
            return sensor ?: error("No software sensor!!")
        }

        suspend fun <T> connect(process: SensorScanProcess<T>): Flow<T> {
            // A process that opts out of logging gets a NoOpLogger, so its traffic is not logged.
            val logger: Logger = if (process.shouldLogCommunication) {
                this.logger
            } else {
                NoOpLogger()
            }
            val sensorModel =  hardwareSensor.sensorModel
            val diagnosticInterface = sensorModel.getDiagnosticInterface(requireSensor(), hardwareSensor, logger)
            // flowOn moves only the upstream work to Dispatchers.IO; the collector keeps its own
            // context.
            return process.getFlow(diagnosticInterface)
                .flowOn(Dispatchers.IO)
        }
    }

    /**
     * Singleton instances, so the same exception object is shared by every throw.
     */
    object SensorNotFoundException : StaticException()
    object NoSensorsConfiguredException : StaticException()
}
