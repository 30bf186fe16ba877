/*
 * Contract for running an add-sensor flow and returning its outcome.
 */
package com.jalrirel.android.addsensor

interface AddSensorUtil {
    data class Request(val flow: SensorAddFlow, val suggestedCode: String?)

    suspend fun start(request: Request): AddSensorResult
}
