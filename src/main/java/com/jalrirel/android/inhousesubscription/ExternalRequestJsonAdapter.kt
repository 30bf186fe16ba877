/*
 * Reads and writes ExternalRequest as a flat JSON object with four keys. Moshi supplies the
 * delegate adapters at construction. fromJson fills nullable locals as keys arrive and then builds
 * the request. toJson emits user_id, device_unique_id, activation_code and source in that order.
 */
package com.jalrirel.android.inhousesubscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExternalRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ExternalRequest>() {
    /**
     * Option indexes 0 to 3 line up with the when branches below. Reordering this list without
     * them would store values in the wrong fields.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("user_id", "device_unique_id", "activation_code", "source")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "userId")

    /**
     * One String adapter serves both device_unique_id and activation_code. The deviceUniqueId
     * label passed here does not tie it to that field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "deviceUniqueId")

    private val sourceAdapter: JsonAdapter<Source> = moshi.adapter(Source::class.java,
            emptySet(), "source")

    override fun fromJson(reader: JsonReader): com.jalrirel.android.inhousesubscription.ExternalRequest {
        var userId: Int? = null
        var deviceUniqueId: String? = null
        var activationCode: String? = null
        var source: Source? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped along with their values. A key seen twice
            // keeps its last value. A JSON null for any known key throws.
            when (reader.selectName(options)) {
                0 -> userId = intAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("userId", "user_id", reader)
                1 -> deviceUniqueId = stringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("deviceUniqueId", "device_unique_id", reader)
                2 -> activationCode = stringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("activationCode", "activation_code", reader)
                3 -> source = sourceAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("source", "source", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing user_id, device_unique_id or activation_code throws. A missing source falls
        // back to EXTERNAL, the same default the data class declares. So
        // {"user_id":3,"device_unique_id":"d","activation_code":"a"} gives source EXTERNAL.
        return ExternalRequest(
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
            deviceUniqueId = deviceUniqueId ?: throw Util.missingProperty("deviceUniqueId", "device_unique_id", reader),
            activationCode = activationCode ?: throw Util.missingProperty("activationCode", "activation_code", reader),
            source = source ?: Source.EXTERNAL
        )
    }

    override fun toJson(writer: JsonWriter, value: ExternalRequest?) {
        // A null request cannot be written directly. Callers that need to write nulls must wrap
        // this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("device_unique_id")
        stringAdapter.toJson(writer, value.deviceUniqueId)
        writer.name("activation_code")
        stringAdapter.toJson(writer, value.activationCode)
        writer.name("source")
        sourceAdapter.toJson(writer, value.source)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ExternalRequest)"
}
