/*
 * Moshi adapter that reads and writes `CreateApiSensorRequest`. `fromJson` collects the six fields
 * into nullable locals, then checks that each one was present before building the object. `toJson`
 * writes all six keys in a fixed order. Both directions go through the same three delegate
 * adapters obtained from the `Moshi` instance.
 */
package com.jalrirel.android.apisensor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Instant

class CreateApiSensorRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateApiSensorRequest>() {

    /**
     * The order of these names sets the indices that `selectName` returns, so it must stay in step
     * with the branches 0 to 5 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name",
            "mac_address", "code", "discovered_at", "user_id", "device_unique_id")

    /**
     * One `String` adapter serves all four string fields, both when reading and when writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "name")

    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter<Instant>(Instant::class.java,
            emptySet(), "discoveredAt")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "userId")

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun fromJson(reader: JsonReader): CreateApiSensorRequest {
        // A null local means the key has not been seen yet. The checks after `endObject` rely on
        // this.
        var name: String? = null
        var macAddress: String? = null
        var code: String? = null
        var discoveredAt: Instant? = null
        var userId: Int? = null
        var deviceUniqueId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // `selectName` returns the index of a matching key, or -1 for any other key. A
            // repeated key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null for a key throws `unexpectedNull`, which is separate from
                // the `missingProperty` error raised when the key is absent.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                1 -> macAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("macAddress",
                        "mac_address", reader)
                2 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                        "code", reader)
                3 -> discoveredAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discoveredAt",
                        "discovered_at", reader)
                4 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "user_id", reader)
                // The `device_unique_id` field also rejects null.
                5 -> deviceUniqueId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deviceUniqueId", "device_unique_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned. For example,
                    // an extra `"foo": {...}` is consumed whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is only checked after the whole object is read, so the first missing field in
        // this order is the one reported.
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (macAddress == null) {
            throw Util.missingProperty("macAddress", "mac_address", reader)
        }
        if (code == null) {
            throw Util.missingProperty("code", "code", reader)
        }
        if (discoveredAt == null) {
            throw Util.missingProperty("discoveredAt", "discovered_at", reader)
        }
        if (userId == null) {
            throw Util.missingProperty("userId", "user_id", reader)
        }
        if (deviceUniqueId == null) {
            throw Util.missingProperty("deviceUniqueId", "device_unique_id", reader)
        }
        // By this point all six locals are smart-cast to non-null.
        return CreateApiSensorRequest(
                name = name,
                macAddress = macAddress,
                code = code,
                discoveredAt = discoveredAt,
                userId = userId,
                deviceUniqueId = deviceUniqueId
        )
    }

    /**
     * Nullable values must go through `nullSafe()`; a bare null throws here.
     */
    override fun toJson(writer: JsonWriter, value_: CreateApiSensorRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key names match `options` and are written in the same order, so a round trip keeps
        // the same key set.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("mac_address")
        stringAdapter.toJson(writer, value_.macAddress)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("discovered_at")
        instantAdapter.toJson(writer, value_.discoveredAt)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("device_unique_id")
        stringAdapter.toJson(writer, value_.deviceUniqueId)
        writer.endObject()
    }

    /**
     * The result is 44 characters (21 + 22 + 1), so a capacity of 47 holds it without growing.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("CreateApiSensorRequest").append(')')
    }
}
