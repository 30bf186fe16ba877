/*
 * Delegates every VehicleScanClient member to the wrapped client, overriding only the sensor
 * connection attempt so it can record an analytics event.
 */
package com.jalrirel.android.scanprep.scanclient

import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.exceptions.BluetoothException
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface

class FixdVehicleScanClientDecorator(
    private val wrapped: VehicleScanClient,
    private val mixpanel: Mixpanel
) : VehicleScanClient by wrapped {

    @Throws(BluetoothException::class)
    override suspend fun attemptSensorConnection(localSensor: LocalSensor): DiagnosticInterface? {
        // If this throws, the event below is skipped; a null result still records the event.
        val diagnosticInterface = wrapped.attemptSensorConnection(localSensor)

        mixpanel.trackEvent(eventName = "connected to sensor", properties = emptyPrimitiveArgs())

        return diagnosticInterface
    }
}
