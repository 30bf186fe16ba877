/*
 * Serializes a scan PDF Failure as a JSON object with a single reason field, handing the enum to
 * an adapter taken from the supplied Moshi. Reading ignores unknown keys and keeps the last reason
 * it sees. It throws when reason is null or missing, so a Failure is never built without a reason.
 */
package com.jalrirel.android.scanpdf

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScanPdfRepo_RepoResponse_FailureJsonAdapter(moshi: Moshi): JsonAdapter<ScanPdfRepo.RepoResponse.Failure>() {

    /**
     * selectName returns 0 for "reason" and -1 for any other key.
     */
    private val options = JsonReader.Options.of("reason")

    private val failureReasonAdapter: JsonAdapter<ScanPdfRepo.RepoResponse.Failure.FailureReason> =
        moshi.adapter(ScanPdfRepo.RepoResponse.Failure.FailureReason::class.java, emptySet(), "reason")

    override fun toJson(writer: JsonWriter, value_: ScanPdfRepo.RepoResponse.Failure?) {
        // A null Failure throws here; wrapping the adapter with nullSafe() is how null values get
        // accepted.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reason")
        failureReasonAdapter.toJson(writer, value_.reason)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ScanPdfRepo.RepoResponse.Failure {
        reader.beginObject()
        var reasonValue_: ScanPdfRepo.RepoResponse.Failure.FailureReason? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The enum adapter decodes the value, and an explicit JSON null throws an
                    // unexpected-null error that names the reason property.
                    reasonValue_ = failureReasonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason", "reason", reader)
                }
                -1 -> {
                    // For example, {"reason":"NETWORK_ERROR","code":5} skips code and yields
                    // Failure(NETWORK_ERROR).
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Input such as {} leaves reasonValue_ null, so building the Failure throws a
        // missing-property error.
        return ScanPdfRepo.RepoResponse.Failure(
            reason = reasonValue_ ?: throw Util.missingProperty("reason", "reason", reader),
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"ScanPdfRepo.RepoResponse.Failure"})"
}
