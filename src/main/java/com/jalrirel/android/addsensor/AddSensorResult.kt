/*
 * Models the outcome of adding a sensor and converts it to and from the Arguments passed back as
 * an activity result. sensorAddedResultArgs writes both a sensor id and a result enum, and
 * parseFromResult reads them back. A cancel result code maps to Cancelled before any key is read.
 */
package com.jalrirel.android.addsensor

import android.app.Activity
import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.ArgumentsBuilder

sealed class AddSensorResult {
    val didAddSensor: Boolean get() = this is SensorAdded

    data class SensorAdded(val sensorId: Int) : AddSensorResult()

    object Cancelled : AddSensorResult()

    enum class ResultEnum {
        SENSOR_ADDED
    }

    companion object {
        private const val SENSOR_ID_RESULT_KEY = "SENSOR_ID_RESULT_KEY"
        private const val RESULT_ENUM_KEY = "RESULT_ENUM_KEY"

        /**
         * Throws if the key is missing or holds another type, so malformed result data fails
         * instead of being read as cancelled.
         */
        private fun requireResultEnum(arguments: Arguments): ResultEnum =
            arguments.raw[RESULT_ENUM_KEY] as? ResultEnum
                ?: throw IllegalArgumentException("Expected key $RESULT_ENUM_KEY of type ${ResultEnum::class.java} in arguments $arguments")

        private fun requireSensorId(arguments: Arguments): Int =
            arguments.raw[SENSOR_ID_RESULT_KEY] as? Int
                ?: throw IllegalArgumentException("Expected key $SENSOR_ID_RESULT_KEY of type ${Int::class.javaObjectType} in arguments $arguments")

        fun sensorAddedResultArgs(sensorId: Int): Arguments = ArgumentsBuilder()
            .apply {
                put(SENSOR_ID_RESULT_KEY, sensorId)
                put(RESULT_ENUM_KEY, ResultEnum.SENSOR_ADDED)
            }
            .build()


        /**
         * Any result code other than RESULT_CANCELED, such as RESULT_OK, is treated as a success
         * and needs both keys present in data.
         */
        fun parseFromResult(resultCode: Int, data: Arguments): AddSensorResult {
            return if (resultCode == Activity.RESULT_CANCELED) {
                Cancelled
            } else {
                when (requireResultEnum(data)) {
                    ResultEnum.SENSOR_ADDED -> SensorAdded(
                        requireSensorId(data)
                    )
                }
            }
        }
    }

}
