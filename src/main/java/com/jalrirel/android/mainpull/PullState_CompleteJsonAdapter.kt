/*
 * Converts PullState.Complete to and from a JSON object with the keys vehicle, pullEvent, sensor
 * and didClearCodes. Each value goes through an adapter obtained from the given Moshi instance.
 * fromJson collects the values into nullable locals while walking the object, then builds
 * Complete. toJson writes the four keys in fixed order.
 */
package com.jalrirel.android.mainpull

import com.jalrirel.android.apisensor.ApiSensor
import com.jalrirel.android.pulleventapi.models.PullEvent
import com.jalrirel.android.vehicle.Vehicle
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PullState_CompleteJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PullState.Complete>() {
    /**
     * The position of each name here is the index that selectName returns, so this order must
     * match the when branches in fromJson. Reordering only one of them would route values to the
     * wrong field.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("vehicle", "pullEvent", "sensor", "didClearCodes")

    private val vehicleAdapter: JsonAdapter<Vehicle> =
        moshi.adapter(Vehicle::class.java, emptySet(), "vehicle")

    private val pullEventAdapter: JsonAdapter<PullEvent> =
        moshi.adapter(PullEvent::class.java, emptySet(), "pullEvent")

    private val apiSensorAdapter: JsonAdapter<ApiSensor> =
        moshi.adapter(ApiSensor::class.java, emptySet(), "sensor")

    /**
     * Uses the primitive boolean type for didClearCodes.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "didClearCodes")

    override fun fromJson(reader: JsonReader): PullState.Complete {
        var vehicle: Vehicle? = null
        var pullEvent: PullEvent? = null
        var sensor: ApiSensor? = null
        var didClearCodes: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may appear in any order. selectName returns the matched index into options, or
            // -1 for a name that is not in the table.
            when (reader.selectName(options)) {
                // An explicit JSON null for a present key fails right here. A key that is absent
                // is only caught after the loop.
                0 ->
                    vehicle =
                        vehicleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicle", "vehicle", reader)

                1 ->
                    pullEvent =
                        pullEventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pullEvent", "pullEvent", reader)

                2 ->
                    sensor =
                        apiSensorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sensor", "sensor", reader)

                3 ->
                    didClearCodes =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("didClearCodes", "didClearCodes", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only after the whole object has been consumed. For example, an
        // object with vehicle, sensor and didClearCodes but no pullEvent reaches this point and
        // throws missingProperty for pullEvent.
        return PullState.Complete(
            vehicle = vehicle ?: throw Util.missingProperty("vehicle", "vehicle", reader),
            pullEvent = pullEvent ?: throw Util.missingProperty("pullEvent", "pullEvent", reader),
            sensor = sensor ?: throw Util.missingProperty("sensor", "sensor", reader),
            didClearCodes = didClearCodes ?: throw Util.missingProperty("didClearCodes", "didClearCodes", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PullState.Complete?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is always written, so output from toJson contains all the keys that fromJson
        // requires.
        writer.beginObject()
        writer.name("vehicle")
        vehicleAdapter.toJson(writer, value_.vehicle)
        writer.name("pullEvent")
        pullEventAdapter.toJson(writer, value_.pullEvent)
        writer.name("sensor")
        apiSensorAdapter.toJson(writer, value_.sensor)
        writer.name("didClearCodes")
        booleanAdapter.toJson(writer, value_.didClearCodes)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PullState.Complete)"
}
