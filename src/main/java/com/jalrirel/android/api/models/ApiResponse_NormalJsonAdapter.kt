/*
 * Converts the single-value envelope for any data type T. The constructor receives the concrete
 * type argument and fetches one adapter for the status and one for T. fromJson collects both keys
 * before constructing the result, and toJson writes them back in a fixed order.
 */
package com.jalrirel.android.api.models

import com.jalrirel.android.api.models.ApiResponse.Status
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

internal class ApiResponse_NormalJsonAdapter<T>(
  moshi: Moshi,
  types: Array<out Type>,
) : JsonAdapter<ApiResponse.Normal<T>>() {
  /**
   * Normal has one type parameter, so exactly one Type must be passed; without this check an empty
   * array would fail later at types[0].
   */
  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

  private val statusAdapter: JsonAdapter<Status> = moshi.adapter<Status>(Status::class.java,
      emptySet(), "status")

  /**
   * The adapter is chosen by types[0], so if that is String, "data" is read and written as a JSON
   * string.
   */
  private val tNullableAnyAdapter: JsonAdapter<T> = moshi.adapter<T>(types[0], emptySet(), "data")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ApiResponse.Normal").append(')') }

  override fun fromJson(reader: JsonReader): ApiResponse.Normal<T> {
    var status: Status? = null
    var data_: T? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
              status = statusAdapter.fromJson(reader)
              if (status == null) {
                  throw Util.unexpectedNull("status", "status", reader)
              }
          }

        1 -> {
              data_ = tNullableAnyAdapter.fromJson(reader)
              // A JSON null for data is rejected even when T is a nullable type, so "data": null
              // throws instead of producing a null value.
              if (data_ == null) {
                  throw Util.unexpectedNull("data_", "data", reader)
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
    // Both keys must have been read; a body of {"status":"OK"} fails here with a missing-property
    // error for data.
    return ApiResponse.Normal<T>(
      status = status ?: throw Util.missingProperty("status", "status", reader),
      data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiResponse.Normal<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    statusAdapter.toJson(writer, value.status)
    writer.name("data")
    tNullableAnyAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
