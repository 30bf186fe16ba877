/*
 * Carries a LocalSensor through a map of primitive arguments. The sensor is stored in the map as a
 * Moshi-serialized string under "SENSOR_KEY". fromArgs and toPrimitiveArgs use the same key and
 * the same Moshi class, so a map made by toPrimitiveArgs can be read back by fromArgs.
 */
package com.jalrirel.android.livedata.internal

import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.android.serialization.deserialize
import com.jalrirel.android.serialization.serialize
import com.squareup.moshi.Moshi

class LiveDataInput(
    val localSensor: LocalSensor
) {
    companion object {
        /**
         * The cast throws if the key is missing or its value is not a String. If deserialize
         * returns null, this throws IllegalArgumentException.
         */
        private fun Map<String, Any>.parseSensor(
            moshi: Moshi
        ): LocalSensor = moshi.deserialize(this["SENSOR_KEY"] as String, LocalSensor::class.java)
            ?: throw IllegalArgumentException("No sensor in these args!")

        fun fromArgs(arguments: Map<String, Any>, moshi: Moshi): LiveDataInput = LiveDataInput(
            localSensor = arguments.parseSensor(moshi = moshi)
        )
    }

    /**
     * The key must match the one parseSensor reads.
     */
    private fun PrimitiveArgsBuilder.putApiSensor(
        localSensor: LocalSensor,
        moshi: Moshi
    ): PrimitiveArgsBuilder = put("SENSOR_KEY", moshi.serialize(localSensor, LocalSensor::class.java))

    fun toPrimitiveArgs(moshi: Moshi): Map<String, Any> {
        return buildPrimitiveArgs { putApiSensor(localSensor, moshi) }
    }
}
