/*
 * Packs the add-sensor flow and an optional suggested code into an Arguments map under fixed keys,
 * and reads them back; both directions must use the same key strings.
 */
package com.jalrirel.android.sensor.ui.addsensor.internal

import com.jalrirel.android.addsensor.SensorAddFlow
import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.ArgumentsBuilder

internal data class AddSensorConfig(
    val flow: SensorAddFlow,
    val suggestedSensorCode: String?,
) {
    companion object {
        /**
         * A missing or mistyped flow throws IllegalArgumentException, while a missing or
         * non-String code simply becomes null.
         */
        fun fromArguments(arguments: Arguments): AddSensorConfig = AddSensorConfig(
            flow = arguments.raw["ADD_FLOW_KEY"] as? SensorAddFlow
                ?: throw IllegalArgumentException(
                    "Expected key ADD_FLOW_KEY of type ${SensorAddFlow::class.java} in arguments $arguments"
                ),
            suggestedSensorCode = arguments.raw["INITIAL_SENSOR_CODE_KEY"] as? String,
        )
    }

    fun toArguments(): Arguments = ArgumentsBuilder().apply {
        put("ADD_FLOW_KEY", flow)
        optionallyPut("INITIAL_SENSOR_CODE_KEY", suggestedSensorCode)
    }.build()
}
