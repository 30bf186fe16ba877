/*
 * Converts LoginResponse.Failure to and from a JSON object with the keys reason and exception.
 * Reading fills local variables key by key, skips unknown keys, and builds the Failure only after
 * the object ends. For example, {"reason":"INVALID_PASSWORD","extra":1} gives
 * Failure(INVALID_PASSWORD, null).
 */
package com.jalrirel.android.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UserClient_LoginResponse_FailureJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserClient.LoginResponse.Failure>() {
  /**
   * The order here sets the indices that selectName returns: 0 for reason and 1 for exception.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reason",
      "exception")

  private val loginErrorReasonAdapter: JsonAdapter<UserClient.LoginResponse.Failure.LoginErrorReason>
      = moshi.adapter(UserClient.LoginResponse.Failure.LoginErrorReason::class.java, emptySet(),
      "reason")

  private val nullableExceptionAdapter: JsonAdapter<Exception?> =
      moshi.adapter(Exception::class.java, emptySet(), "exception")

  override fun toString(): String = "GeneratedJsonAdapter(UserClient.LoginResponse.Failure)"

  override fun fromJson(reader: JsonReader): UserClient.LoginResponse.Failure {
    var reason: UserClient.LoginResponse.Failure.LoginErrorReason? = null
    var exception: Exception? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not listed in options.
      when (reader.selectName(options)) {
        0 -> reason =
            loginErrorReasonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason",
                "reason", reader)
        // A null or absent exception is allowed and stays null.
        1 -> exception = nullableExceptionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If reason never appeared, missingProperty throws here, after endObject has consumed the
    // whole object.
    return UserClient.LoginResponse.Failure(
        reason = reason ?: throw Util.missingProperty("reason", "reason", reader),
        exception = exception
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserClient.LoginResponse.Failure?) {
    if (value_ == null) {
      // A null value is refused; writing a nullable Failure needs the adapter wrapped in nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reason")
    loginErrorReasonAdapter.toJson(writer, value_.reason)
    // The exception key is written every time, even when its value is null.
    writer.name("exception")
    nullableExceptionAdapter.toJson(writer, value_.exception)
    writer.endObject()
  }
}
