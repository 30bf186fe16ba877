/*
 * Converts SensorKeys to and from a JSON object with the fields userId and deviceUniqueId, in
 * Moshi's adapter form. fromJson gathers the fields in any order into nullable locals, skips
 * unknown names, then builds the key and throws when a field was null or never seen. toJson writes
 * both fields in fixed order. Int and String values go through adapters obtained from the Moshi
 * instance given at construction.
 */
package com.jalrirel.android.apisensor.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiSensorCache_SensorKeysJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiSensorCache.SensorKeys>() {

    /**
     * The order here fixes the indexes selectName returns: 0 for userId, 1 for deviceUniqueId, and
     * -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId",
            "deviceUniqueId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "userId")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "deviceUniqueId")

    override fun fromJson(reader: JsonReader): ApiSensorCache.SensorKeys {
        var userId: Int? = null
        var deviceUniqueId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once; a repeated field overwrites the earlier
                // value, so the last one wins.
                0 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "userId", reader)
                1 -> deviceUniqueId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deviceUniqueId", "deviceUniqueId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both name and value must be skipped so the reader lands on the next name or
                    // the object's end.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing fields throw here, e.g. {"userId":5} fails because deviceUniqueId was never set.
        var result = ApiSensorCache.SensorKeys(
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                deviceUniqueId = deviceUniqueId ?: throw Util.missingProperty("deviceUniqueId",
                        "deviceUniqueId", reader)
        )

        return result
    }

    override fun toJson(writer: JsonWriter, value_: ApiSensorCache.SensorKeys?) {
        if (value_ == null) {
            // A null value throws instead of writing JSON null; callers wrap the adapter in
            // nullSafe() to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        intAdapter.toJson(writer, value_.userId)
        writer.name("deviceUniqueId")
        stringAdapter.toJson(writer, value_.deviceUniqueId)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ApiSensorCache.SensorKeys").append(')')
    }
}
