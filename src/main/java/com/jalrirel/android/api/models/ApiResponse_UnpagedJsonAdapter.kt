/*
 * Converts the list envelope without pagination for any element type T. The constructor turns the
 * single type argument into a List<T> adapter and also fetches a status adapter. fromJson gathers
 * both keys in any order before constructing the result, and toJson writes them back as status,
 * then data.
 */
package com.jalrirel.android.api.models

import com.jalrirel.android.api.models.ApiResponse.Status
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

internal class ApiResponse_UnpagedJsonAdapter<T>(
  moshi: Moshi,
  types: Array<out Type>,
) : JsonAdapter<ApiResponse.Unpaged<T>>() {
  /**
   * Unpaged has one type parameter, so exactly one Type must be passed or construction fails here.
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
   * types[0] is the element type and is wrapped into List<T>; with Int, for example, "data" must
   * be a JSON array of numbers.
   */
  private val listOfTNullableAnyAdapter: JsonAdapter<List<T>> =
      moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "data")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ApiResponse.Unpaged").append(')') }

  override fun fromJson(reader: JsonReader): ApiResponse.Unpaged<T> {
    var status: Status? = null
    var data_: List<T>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value; keys other than status and data, including
      // "pagination", get -1 and are skipped.
      when (reader.selectName(options)) {
        0 -> {
              status = statusAdapter.fromJson(reader)
              if (status == null) {
                  throw Util.unexpectedNull("status", "status", reader)
              }
          }

        1 -> {
              // A JSON null for data throws, but an empty array is accepted and gives an empty
              // list.
              data_ = listOfTNullableAnyAdapter.fromJson(reader)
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
    // A key that never appeared leaves its slot null, which raises a missing-property error naming
    // that key.
    return ApiResponse.Unpaged<T>(
      status = status ?: throw Util.missingProperty("status", "status", reader),
      data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiResponse.Unpaged<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A null value is rejected above; otherwise both keys are always written.
    writer.beginObject()
    writer.name("status")
    statusAdapter.toJson(writer, value.status)
    writer.name("data")
    listOfTNullableAnyAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
