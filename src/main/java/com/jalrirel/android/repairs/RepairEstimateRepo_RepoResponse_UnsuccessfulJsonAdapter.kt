/*
 * Converts RepairEstimateRepo.RepoResponse.Unsuccessful<T> to and from a JSON object with the keys
 * reason and exception. Both are required and non-null on read, and unknown keys are skipped. T is
 * validated but not used, because neither delegate adapter depends on it. The exception is read
 * and written through whatever Throwable adapter the given Moshi instance supplies, and both
 * delegate adapters are looked up when this adapter is built.
 */
package com.jalrirel.android.repairs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class RepairEstimateRepo_RepoResponse_UnsuccessfulJsonAdapter<T>(moshi: Moshi, types: Array<Type>) :
    JsonAdapter<RepairEstimateRepo.RepoResponse.Unsuccessful<T>>() {
    init {
        // The type count is enforced even though types is not read anywhere else in this class.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * Index 0 maps to reason and 1 maps to exception in the when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reason", "exception")

    private val errorReasonAdapter: JsonAdapter<RepairEstimateRepo.RepoResponse.Unsuccessful.ErrorReason> =
        moshi.adapter(RepairEstimateRepo.RepoResponse.Unsuccessful.ErrorReason::class.java,
            emptySet(), "reason")

    private val throwableAdapter: JsonAdapter<Throwable> =
        moshi.adapter(Throwable::class.java, emptySet(), "exception")

    override fun fromJson(reader: JsonReader):
            RepairEstimateRepo.RepoResponse.Unsuccessful<T> {
        var reason: RepairEstimateRepo.RepoResponse.Unsuccessful.ErrorReason? = null
        var exception: Throwable? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either field throws unexpectedNull immediately, naming that
                // field.
                0 -> reason = errorReasonAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("reason", "reason", reader)
                1 -> exception = throwableAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("exception", "exception", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // reason is checked before exception, so when both are missing the error names reason. For
        // example, {"reason":…} alone throws missingProperty for exception.
        return RepairEstimateRepo.RepoResponse.Unsuccessful(reason = reason ?:
                throw Util.missingProperty("reason", "reason", reader), exception =
                exception ?: throw Util.missingProperty("exception", "exception", reader))
    }

    override fun toJson(writer: JsonWriter,
        value: RepairEstimateRepo.RepoResponse.Unsuccessful<T>?) {
        // A null value throws IllegalArgumentException, so callers that write nulls need
        // nullSafe().
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("reason")
        errorReasonAdapter.toJson(writer, value.reason)
        writer.name("exception")
        // Serialization of the Throwable depends entirely on the adapter Moshi registered for that
        // type.
        throwableAdapter.toJson(writer, value.exception)
        writer.endObject()
    }

    override fun toString(): String = buildString(69) {
        append("GeneratedJsonAdapter(").append("RepairEstimateRepo.RepoResponse.Unsuccessful")
        append(')')
    }
}
