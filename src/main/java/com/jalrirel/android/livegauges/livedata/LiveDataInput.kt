/*
 * Carries the vehicle vin and ApiSensor passed to the live data screen, and converts them to and
 * from a flat map of primitive arguments. The vin is stored as a plain string, and the sensor as a
 * Moshi JSON string under its own key. fromArgs reverses toPrimitiveArgs and expects both keys to
 * be present.
 */
package com.jalrirel.android.livegauges.livedata

import com.jalrirel.android.apisensor.ApiSensor
import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.android.serialization.deserialize
import com.jalrirel.android.serialization.serialize
import com.squareup.moshi.Moshi

class LiveDataInput(val vin: String, val apiSensor: ApiSensor) {
    companion object {

        private const val VEHICLE_ID_KEY = "VEHICLE_ID_KEY"
        private const val API_SENSOR_KEY = "API_SENSOR_KEY"

        private fun Map<String, Any>.parseApiSensor(moshi: Moshi): ApiSensor {
            // The cast throws if the key is missing or holds something other than a String. A
            // deserialization result of null becomes an IllegalArgumentException.
            val asJson = this[API_SENSOR_KEY] as String
            return moshi.deserialize(asJson, ApiSensor::class.java)
                ?: throw IllegalArgumentException("Np api sensor in these args!!")
        }

        fun fromArgs(arguments: Map<String, Any>, moshi: Moshi): LiveDataInput {
            return LiveDataInput(
                vin = arguments[VEHICLE_ID_KEY] as String,
                apiSensor = arguments.parseApiSensor(moshi)
            )
        }

    }

    fun toPrimitiveArgs(moshi: Moshi): Map<String, Any> = buildPrimitiveArgs {
        put(VEHICLE_ID_KEY, vin)
        putApiSensor(apiSensor, moshi)
    }

    /**
     * The sensor is written under the same key that parseApiSensor reads, which keeps the round
     * trip through fromArgs intact.
     */
    private fun PrimitiveArgsBuilder.putApiSensor(apiSensor: ApiSensor, moshi: Moshi) =
        put(API_SENSOR_KEY, moshi.serialize(apiSensor, ApiSensor::class.java))
}
