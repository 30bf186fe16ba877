/*
 * Reads and writes a Failure as a JSON object with "reason" and "exception" keys. The reason goes
 * through the enum adapter Moshi supplies and must be present and non-null. The exception goes
 * through an Exception adapter and may be null or absent. Other keys are skipped on read, and both
 * keys are written on every call.
 */
package com.jalrirel.android.user

import com.jalrirel.android.user.UserClient.RequestResetPasswordResponse.Failure
import com.jalrirel.android.user.UserClient.RequestResetPasswordResponse.Failure.RequestResetPasswordErrorReason
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class UserClient_RequestResetPasswordResponse_FailureJsonAdapter(moshi: Moshi) :
    JsonAdapter<Failure>() {
    /**
     * The option order fixes the indices matched in fromJson: "reason" is 0 and "exception" is 1.
     */
    private val options: Options = Options.of("reason", "exception")

    private val requestResetPasswordErrorReasonAdapter:
            JsonAdapter<RequestResetPasswordErrorReason> =
        moshi.adapter(RequestResetPasswordErrorReason::class.java, emptySet(), "reason")


    private val nullableExceptionAdapter: JsonAdapter<Exception?> =
        moshi.adapter(Exception::class.java, emptySet(), "exception")


    override fun fromJson(reader: JsonReader): Failure {
        reader.beginObject()

        var reason: RequestResetPasswordErrorReason? = null
        var exception: Exception? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> reason =
                    requestResetPasswordErrorReasonAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "reason", "reason", reader
                    )

                // There is no null check here, so "exception": null and a missing key both leave
                // the field null.
                1 -> exception = nullableExceptionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only reason is required, so input {"exception": null} throws missingProperty for
        // "reason".
        return Failure(
            reason = reason ?: throw Util.missingProperty("reason", "reason", reader),
            exception = exception
        )
    }

    /**
     * The reason adapter always receives a non-null enum value, while the exception adapter may
     * receive null.
     */
    override fun toJson(writer: JsonWriter, value_: Failure?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reason")
        requestResetPasswordErrorReasonAdapter.toJson(writer, value_.reason)
        writer.name("exception")
        nullableExceptionAdapter.toJson(writer, value_.exception)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(UserClient.RequestResetPasswordResponse.Failure)"
}
