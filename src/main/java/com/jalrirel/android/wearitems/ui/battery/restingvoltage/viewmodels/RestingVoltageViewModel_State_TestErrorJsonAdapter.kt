/*
 * Converts a TestError state to and from a JSON object with the keys sensor, errorType and
 * exception. Each field goes through an adapter fetched from the Moshi instance at construction.
 * Reading collects the fields in one pass and builds the TestError only after the closing brace,
 * so the keys may come in any order. sensor and errorType must be present and non-null, while
 * exception may be null or missing.
 */
package com.jalrirel.android.wearitems.ui.battery.restingvoltage.viewmodels

import com.jalrirel.android.apisensor.ApiSensor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RestingVoltageViewModel_State_TestErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RestingVoltageViewModel.State.TestError>() {

    /**
     * selectName returns the position of a key in this list, so the indices 0, 1 and 2 in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sensor", "errorType", "exception")

    private val apiSensorAdapter: JsonAdapter<ApiSensor> = moshi.adapter(ApiSensor::class.java, emptySet(), "sensor")

    private val errorTypeAdapter: JsonAdapter<RestingVoltageViewModel.State.TestError.ErrorType> = moshi.adapter(RestingVoltageViewModel.State.TestError.ErrorType::class.java, emptySet(), "errorType")

    private val nullableThrowableAdapter: JsonAdapter<Throwable?> = moshi.adapter(Throwable::class.java, emptySet(), "exception")

    override fun fromJson(reader: JsonReader): RestingVoltageViewModel.State.TestError {
        var sensor: ApiSensor? = null
        var errorType: RestingVoltageViewModel.State.TestError.ErrorType? = null
        var exception: Throwable? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key returns -1. Its name and its value are both skipped, so extra fields
            // are ignored rather than rejected.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null here throws at once. If the key appears twice, the later
                // value overwrites the earlier one.
                0 -> sensor = apiSensorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sensor",
                    "sensor", reader)
                1 -> errorType = errorTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorType",
                    "errorType", reader)
                // An explicit null and an absent key both leave exception as null.
                2 -> exception = nullableThrowableAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required fields are checked only after the whole object has been consumed, and a missing
        // one throws missingProperty.
        return RestingVoltageViewModel.State.TestError(
            sensor = sensor ?: throw Util.missingProperty("sensor",
            "sensor", reader),
            errorType = errorType ?: throw Util.missingProperty("errorType",
            "errorType", reader),
            exception = exception
        )
    }

    override fun toJson(writer: JsonWriter, value_: RestingVoltageViewModel.State.TestError?) {
        // A null TestError is rejected here; writing nullable values needs the adapter wrapped
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sensor")
        apiSensorAdapter.toJson(writer, value_.sensor)
        writer.name("errorType")
        errorTypeAdapter.toJson(writer, value_.errorType)
        // The exception name is written even when the cause is null, and its value is left to the
        // Throwable adapter.
        writer.name("exception")
        nullableThrowableAdapter.toJson(writer, value_.exception)
        writer.endObject()
    }

    override fun toString(): String = buildString(69) {
            append("GeneratedJsonAdapter(").append("RestingVoltageViewModel.State.TestError")
            append(')')
         }
}
