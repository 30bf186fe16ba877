/*
 * Reads and writes the error envelope. fromJson walks the object's keys in any order and passes
 * the status and error values to adapters obtained from the Moshi instance. It builds the result
 * only after both keys have been seen. toJson writes the two keys back in a fixed order.
 */
package com.jalrirel.android.api.models

import com.jalrirel.android.api.models.ApiResponse.Status
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiResponse_ErrorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiResponse.Error>() {
  /**
   * selectName returns an index into these names, so 0 means status and 1 means error; reordering
   * them means changing the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "error")

  private val statusAdapter: JsonAdapter<Status> = moshi.adapter<Status>(Status::class.java,
      emptySet(), "status")

  private val apiErrorAdapter: JsonAdapter<ApiError> = moshi.adapter<ApiError>(ApiError::class.java,
      emptySet(), "error")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ApiResponse.Error").append(')') }

  override fun fromJson(reader: JsonReader): ApiResponse.Error {
    var status: Status? = null
    var error: ApiError? = null
    reader.beginObject()
    // A repeated key is read again and overwrites the earlier value, while any key not listed gets
    // -1 and is skipped with its value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
              status = statusAdapter.fromJson(reader)
              if (status == null) {
                  throw Util.unexpectedNull("status", "status", reader)
              }
          }

        1 -> {
              error = apiErrorAdapter.fromJson(reader)
              if (error == null) {
                  throw Util.unexpectedNull("error", "error", reader)
              }
          }

        -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
          }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its variable null, so an object holding only "status" fails
    // here on "error".
    return ApiResponse.Error(
      status = status ?: throw Util.missingProperty("status", "status", reader),
      error = error ?: throw Util.missingProperty("error", "error", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiResponse.Error?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    statusAdapter.toJson(writer, value.status)
    writer.name("error")
    apiErrorAdapter.toJson(writer, value.error)
    writer.endObject()
  }
}
