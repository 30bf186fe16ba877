/*
 * Converts RepairEstimateRepo.RepoResponse.Success<T> to and from a JSON object holding one key,
 * payload. The adapter for T comes from the single type argument passed at construction. Reading
 * requires payload to be present and non-null and skips any other key, and writing sends payload
 * through the same adapter.
 */
package com.jalrirel.android.repairs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class RepairEstimateRepo_RepoResponse_SuccessJsonAdapter<T>(moshi: Moshi, types: Array<Type>) :
    JsonAdapter<RepairEstimateRepo.RepoResponse.Success<T>>() {
    init {
        // This init block is declared above the property initializers, so it runs before types[0]
        // is read. An empty array fails here with a clear message rather than with an index error.
        // For example, Success<RepairEstimate> must arrive as a one-element array.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val tNullableAnyAdapter: JsonAdapter<T> =
        moshi.adapter(types[0], emptySet(), "payload")

    override fun fromJson(reader: JsonReader): RepairEstimateRepo.RepoResponse.Success<T> {
        var payload: T? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null payload is rejected even if T itself is a nullable type.
                0 -> payload = tNullableAnyAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("payload", "payload", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing payload key is reported only after endObject has consumed the whole object.
        return RepairEstimateRepo.RepoResponse.Success(payload ?: throw
        Util.missingProperty("payload", "payload", reader))
    }

    override fun toJson(writer: JsonWriter, value: RepairEstimateRepo.RepoResponse.Success<T>?) {
        // Writing a null Success throws, so a nullSafe() wrapper is needed for null values.
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("payload")
        tNullableAnyAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(").append("RepairEstimateRepo.RepoResponse.Success")
        append(')')
    }
}
