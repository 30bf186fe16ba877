/*
 * Converts DeviceNetwork.Response.Failure to and from a JSON object with two required fields,
 * errorReason and exception. The value of each field is handled by an adapter taken from the Moshi
 * instance given at construction. fromJson matches each name against options by index, skips
 * unknown names and builds the result only after the whole object is read. toJson writes both
 * fields in a fixed order.
 */
package com.jalrirel.android.deviceapi

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class DeviceNetwork_Response_FailureJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeviceNetwork.Response.Failure>() {
  /**
   * The index of each name here is what selectName returns below: 0 is errorReason and 1 is
   * exception, so reordering this list means changing the when branches too.
   */
  private val options: Options = Options.of("errorReason",
      "exception")

  private val errorReasonAdapter: JsonAdapter<DeviceNetwork.Response.Failure.ErrorReason> =
      moshi.adapter(DeviceNetwork.Response.Failure.ErrorReason::class.java, emptySet(), "errorReason")

  private val exceptionAdapter: JsonAdapter<Exception> = moshi.adapter(Exception::class.java, emptySet(),
      "exception")

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("DeviceNetwork.Response.Failure").append(')')
  }

  public override fun fromJson(reader: JsonReader): DeviceNetwork.Response.Failure {
    var errorReason: DeviceNetwork.Response.Failure.ErrorReason? = null
    var exception: Exception? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives -1 for any name not in options, so extra keys from the server are dropped
      // rather than rejected.
      when (reader.selectName(options)) {
        // A key present with a JSON null fails here with unexpectedNull, while a key that never
        // appears fails later with missingProperty.
        0 -> errorReason =
            errorReasonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorReason", "errorReason", reader)
        1 -> exception =
            exceptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exception", "exception", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both checks run after endObject, so a missing field is reported only once the full object
    // has been consumed.
    return DeviceNetwork.Response.Failure(
        errorReason = errorReason ?: throw Util.missingProperty("errorReason", "errorReason", reader),
        exception = exception ?: throw Util.missingProperty("exception", "exception", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DeviceNetwork.Response.Failure?) {
    if (value_ == null) {
      // A null value is refused rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorReason")
    errorReasonAdapter.toJson(writer, value_.errorReason)
    writer.name("exception")
    exceptionAdapter.toJson(writer, value_.exception)
    writer.endObject()
  }
}
