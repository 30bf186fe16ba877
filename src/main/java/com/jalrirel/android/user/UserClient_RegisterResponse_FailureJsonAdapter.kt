/*
 * Converts RegisterResponse.Failure to and from JSON with the keys reason and exception, working
 * like the login Failure adapter but with the larger RegistrationErrorReason enum. Reading gathers
 * the values and then checks that reason is present, so {"exception":null} fails while
 * {"reason":"INVALID_EMAIL"} yields Failure(INVALID_EMAIL, null).
 */
package com.jalrirel.android.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UserClient_RegisterResponse_FailureJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserClient.RegisterResponse.Failure>() {
  /**
   * Index 0 stands for reason and index 1 for exception in the when below, so reordering these
   * names would swap the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reason",
      "exception")

  private val registrationErrorReasonAdapter:
      JsonAdapter<UserClient.RegisterResponse.Failure.RegistrationErrorReason> =
      moshi.adapter(UserClient.RegisterResponse.Failure.RegistrationErrorReason::class.java,
          emptySet(), "reason")

  private val nullableExceptionAdapter: JsonAdapter<Exception?> =
      moshi.adapter(Exception::class.java, emptySet(), "exception")

  override fun toString(): String = "GeneratedJsonAdapter(UserClient.RegisterResponse.Failure)"

  override fun fromJson(reader: JsonReader): UserClient.RegisterResponse.Failure {
    var reason: UserClient.RegisterResponse.Failure.RegistrationErrorReason? = null
    var exception: Exception? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // {"reason":null} throws unexpectedNull here, before any later keys are read.
        0 -> reason =
            registrationErrorReasonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason",
                "reason", reader)
        // When the exception key repeats, the last value read wins.
        1 -> exception = nullableExceptionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value are skipped so the reader stays lined up on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Apart from a null reason, any error about reason shows up only here: a missing reason throws
    // missingProperty after the object has closed.
    return UserClient.RegisterResponse.Failure(
        reason = reason ?: throw Util.missingProperty("reason", "reason", reader),
        exception = exception
    )
  }

  /**
   * This adapter does not accept null; use nullSafe to write an optional Failure.
   */
  override fun toJson(writer: JsonWriter, value_: UserClient.RegisterResponse.Failure?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reason")
    registrationErrorReasonAdapter.toJson(writer, value_.reason)
    // Exception is written through the nullable adapter, so a Failure with no cause is still
    // written under the exception key.
    writer.name("exception")
    nullableExceptionAdapter.toJson(writer, value_.exception)
    writer.endObject()
  }
}
