/*
 * Models the outcome of the add-sensor screen as either an added sensor carrying its id or a
 * cancellation. sensorAddedResultArgs writes the result arguments and parseFromResult reads them
 * back with the activity result code, so both must use the same keys.
 */
package com.jalrirel.android.sensor.ui.addsensor

import android.app.Activity
import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.ArgumentsBuilder

sealed class AddSensorResult {
    val didAddSensor: Boolean
        get() = this is SensorAdded

    val sensorIdIfAdded: Int?
        get() = (this as? SensorAdded)?.sensorId

    data class SensorAdded(val sensorId: Int) : AddSensorResult()
    object Cancelled : AddSensorResult()

    enum class ResultEnum {
        SENSOR_ADDED
    }

    companion object {
        private const val RESULT_ENUM_KEY = "RESULT_ENUM_KEY"
        private const val SENSOR_ID_RESULT_KEY = "SENSOR_ID_RESULT_KEY"

        /**
         * Only RESULT_CANCELED maps to Cancelled; any other code, such as RESULT_OK, needs both
         * keys present, or IllegalArgumentException is thrown.
         */
        fun parseFromResult(resultCode: Int, data: Arguments): AddSensorResult = when (resultCode) {
            Activity.RESULT_CANCELED -> Cancelled
            else -> {
                when (requireResultEnum(data)) {
                    ResultEnum.SENSOR_ADDED -> SensorAdded(requireSensorId(data))
                }
            }
        }

        /**
         * The sensor id and the SENSOR_ADDED tag are stored together so that parseFromResult can
         * find both keys.
         */
        internal fun sensorAddedResultArgs(sensorId: Int): Arguments {
            val builder = ArgumentsBuilder()
            builder.put(SENSOR_ID_RESULT_KEY, sensorId)
            builder.put(RESULT_ENUM_KEY, ResultEnum.SENSOR_ADDED)
            return builder.build()
        }

        /**
         * The safe cast means that a value of another type stored under the key counts the same as
         * a missing key.
         */
        fun requireResultEnum(arguments: Arguments): ResultEnum = arguments.getRaw()[RESULT_ENUM_KEY] as? ResultEnum
            ?: throw IllegalArgumentException(
                "Expected key $RESULT_ENUM_KEY of type ${ResultEnum::class.java} in arguments $arguments"
            )

        fun requireSensorId(arguments: Arguments): Int = arguments.getRaw()[SENSOR_ID_RESULT_KEY] as? Int
            ?: throw IllegalArgumentException(
                "Expected key $SENSOR_ID_RESULT_KEY of type ${Int::class.javaObjectType} in arguments $arguments"
            )
    }
}
