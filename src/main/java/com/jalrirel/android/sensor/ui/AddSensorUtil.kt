/*
 * Declares a suspending entry point that runs the add-sensor flow and returns its outcome.
 */
package com.jalrirel.android.sensor.ui

import android.content.Context
import com.jalrirel.android.sensor.ui.addsensor.AddSensorActivity
import com.jalrirel.android.sensor.ui.addsensor.AddSensorResult
import com.jalrirel.android.sensor.ui.addsensor.SensorAddFlow

interface AddSensorUtil {
    suspend fun start(request: Request): AddSensorResult

    data class Request(
        val flow: SensorAddFlow,
        val suggestedCode: String?
    ) {
        /**
         * Passes the flow and the optional suggested code to the add-sensor activity's launch
         * intent.
         */
        fun toAddSensorIntent(context: Context) = AddSensorActivity.launchIntent(context, flow, suggestedCode)
    }
}
