/*
 * Wraps another VehicleScanClient and passes every member through to it unchanged. Only
 * attemptSensorConnection is overridden, so that a successful connection also records an analytics
 * event in mixpanel.
 */
package com.jalrirel.android.vehiclescanclient.internal

import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface
import com.jalrirel.android.sensor.BluetoothException
import com.jalrirel.android.vehiclescanclient.VehicleScanClient

/**
 * Decorator for any [VehicleScanClient] implementation, which will add Fixd event tracking.
 */
internal class FixdVehicleScanClientDecorator(
    private val wrapped: VehicleScanClient,
    private val mixpanel: Mixpanel
) : VehicleScanClient by wrapped {

    @Throws(BluetoothException::class)
    override suspend fun attemptSensorConnection(
        localSensor: LocalSensor,
        timeoutMillis: Long
    ): DiagnosticInterface =
        wrapped.attemptSensorConnection(localSensor, timeoutMillis).also {
            // Runs only after the wrapped call returns, and also hands back its
            // DiagnosticInterface. A thrown BluetoothException skips the event.
            mixpanel.trackEvent("connected to sensor", emptyPrimitiveArgs())
        }
}
