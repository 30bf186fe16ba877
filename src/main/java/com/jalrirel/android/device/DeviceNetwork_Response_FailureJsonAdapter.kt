/*
 * Converts DeviceNetwork.Response.Failure to and from a JSON object with the fields errorReason
 * and exception. Each field is handled by an adapter that Moshi supplies when this adapter is
 * built. Keys can come in any order, and unknown keys are ignored.
 */
package com.jalrirel.android.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "ClassName", "REDUNDANT_PROJECTION", "MoveLambdaOutsideParentheses")
internal class DeviceNetwork_Response_FailureJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeviceNetwork.Response.Failure>() {
  /**
   * The order of the names sets the selectName results in fromJson: 0 is errorReason and 1 is
   * exception.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("errorReason", "exception")

  private val errorReasonAdapter: JsonAdapter<DeviceNetwork.Response.Failure.ErrorReason> =
      moshi.adapter(DeviceNetwork.Response.Failure.ErrorReason::class.java, emptySet(), "errorReason")

  private val exceptionAdapter: JsonAdapter<Exception> = moshi.adapter(Exception::class.java,
      emptySet(), "exception")

  public override fun toJson(writer: JsonWriter, value_: DeviceNetwork.Response.Failure?): Unit {
    if (value_ == null) {
      // Writing a null Failure throws here. To write JSON null, the caller must wrap this adapter
      // with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorReason")
    errorReasonAdapter.toJson(writer, value_.errorReason)
    writer.name("exception")
    exceptionAdapter.toJson(writer, value_.exception)
    writer.endObject()
  }

  /**
   * Each field starts as null, and the loop fills it. If a key appears twice, the later value
   * overwrites the earlier one.
   */
  public override fun fromJson(reader: JsonReader): DeviceNetwork.Response.Failure? {
    var errorReason: DeviceNetwork.Response.Failure.ErrorReason? = null
    var exception: Exception? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a field fails at once; it does not leave the field unset.
          errorReason = errorReasonAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "errorReason", "errorReason", reader)
        }
        1 -> {
          exception = exceptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exception",
              "exception", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // A key that doesn't match returns -1. Skipping both its name and its value keeps the
          // reader lined up on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that never appeared is still null at this point, so missingProperty throws. For
    // example, {"errorReason":"NETWORK_ERROR"} alone fails on exception.
    return DeviceNetwork.Response.Failure(
        errorReason = errorReason ?: throw Util.missingProperty("errorReason", "errorReason",
            reader),
        exception = exception ?: throw Util.missingProperty("exception", "exception", reader)
    )
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(DeviceNetwork.Response.Failure)"
}
