/*
 * Converts AddSearchRequest to and from a JSON object. fromJson collects each known key into a
 * nullable local and builds the request only after the object closes, so key order in the input
 * does not matter. toJson writes all three keys in a fixed order through per-type adapters fetched
 * once from Moshi at construction.
 */
package com.jalrirel.android.buyparts.internal.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util


internal class AddSearchRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AddSearchRequest>() {
    /**
     * The key order here fixes the indexes that selectName returns below: 0 session_id, 1
     * search_term, 2 vehicle_vin.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("session_id", "search_term",
            "vehicle_vin")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "sessionId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "searchTerm")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "vehicleVin")

    override fun toString(): String = "GeneratedJsonAdapter(AddSearchRequest)"

    override fun fromJson(reader: JsonReader): AddSearchRequest {
        var sessionId: Int? = null
        var searchTerm: String? = null
        var vehicleVin: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys come back as -1 and are skipped along with their values; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for a required field fails here with unexpectedNull, while an
                // absent key fails later with missingProperty.
                0 -> sessionId =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
                                "session_id", reader)
                1 -> searchTerm =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("searchTerm",
                                "search_term", reader)
                // For vehicle_vin, null and absence both give null.
                2 -> vehicleVin = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return AddSearchRequest(
                sessionId = sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader),
                searchTerm = searchTerm ?: throw Util.missingProperty("searchTerm", "search_term",
                        reader),
                vehicleVin = vehicleVin
        )
    }

    /**
     * A null request throws instead of being written; to emit JSON null, callers wrap the adapter
     * with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: AddSearchRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("session_id")
        intAdapter.toJson(writer, value_.sessionId)
        writer.name("search_term")
        stringAdapter.toJson(writer, value_.searchTerm)
        // vehicle_vin is always named; when the value is null, the writer's serializeNulls setting
        // decides whether it appears.
        writer.name("vehicle_vin")
        nullableStringAdapter.toJson(writer, value_.vehicleVin)
        writer.endObject()
    }
}
