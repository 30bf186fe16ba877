/*
 * Supplies a diagnostic interface for a sensor. The ELM variant wraps the hardware sensor's data
 * channel with logging and builds an ELM interface on top of it.
 */
package com.jalrirel.android.sensor.scanning

import com.jalrirel.android.apisensor.ApiSensor
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.obdii.data.withLogging
import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface
import com.jalrirel.android.obdii.diagnostic.ELMDiagnosticInterface
import com.jalrirel.android.sensor.bluetooth.HardwareSensor

interface DiagnosticInterfaceProvider {
    suspend fun getDiagnosticInterface(sensor: ApiSensor, hardwareSensor: HardwareSensor, logger: Logger): DiagnosticInterface
    /**
     * tryCAN11First defaults to false and is passed straight through. The ApiSensor argument is
     * not used by this variant.
     */
    class ELM(private val tryCAN11First: Boolean = false) : DiagnosticInterfaceProvider {
        override suspend fun getDiagnosticInterface(sensor: ApiSensor, hardwareSensor: HardwareSensor, logger: Logger): DiagnosticInterface {
            return ELMDiagnosticInterface(hardwareSensor.getDataChannel().withLogging(logger), tryCAN11First)
        }
    }
}
