/*
 * Converts the paged list envelope for any element type T. The constructor takes the element type,
 * builds a List<T> adapter from it, and fetches adapters for the status and for PaginationInfo.
 * fromJson fills three local slots as keys arrive in any order and only then constructs the
 * result. toJson writes the three keys back in a fixed order.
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

internal class ApiResponse_PagedJsonAdapter<T>(
  moshi: Moshi,
  types: Array<out Type>,
) : JsonAdapter<ApiResponse.Paged<T>>() {
  /**
   * Paged has one type parameter, so exactly one Type must be supplied or construction fails here.
   */
  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  /**
   * Indexes 0, 1 and 2 returned by selectName correspond to these names in order and must match
   * the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "data", "pagination")

  private val statusAdapter: JsonAdapter<Status> = moshi.adapter<Status>(Status::class.java,
      emptySet(), "status")

  /**
   * types[0] names the element type, not the list: with String it becomes List<String>, so "data"
   * must be a JSON array of strings.
   */
  private val listOfTNullableAnyAdapter: JsonAdapter<List<T>> =
      moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "data")

  /**
   * Field names inside "pagination" are mapped by the adapter Moshi supplies for PaginationInfo,
   * using that class's own annotations.
   */
  private val paginationInfoAdapter: JsonAdapter<PaginationInfo> =
      moshi.adapter<PaginationInfo>(PaginationInfo::class.java, emptySet(), "pagination")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ApiResponse.Paged").append(')') }

  override fun fromJson(reader: JsonReader): ApiResponse.Paged<T> {
    var status: Status? = null
    var data_: List<T>? = null
    var pagination: PaginationInfo? = null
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
              data_ = listOfTNullableAnyAdapter.fromJson(reader)
              if (data_ == null) {
                  throw Util.unexpectedNull("data_", "data", reader)
              }
          }

        2 -> {
              pagination = paginationInfoAdapter.fromJson(reader)
              if (pagination == null) {
                  throw Util.unexpectedNull("pagination", "pagination", reader)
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
    // All three keys are required; a body with status and data but no pagination fails here on
    // "pagination".
    return ApiResponse.Paged<T>(
      status = status ?: throw Util.missingProperty("status", "status", reader),
      data = data_ ?: throw Util.missingProperty("data_", "data", reader),
      pagination = pagination ?: throw Util.missingProperty("pagination", "pagination", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiResponse.Paged<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written as status, data, pagination regardless of the order in which they were
    // read.
    writer.beginObject()
    writer.name("status")
    statusAdapter.toJson(writer, value.status)
    writer.name("data")
    listOfTNullableAnyAdapter.toJson(writer, value.data)
    writer.name("pagination")
    paginationInfoAdapter.toJson(writer, value.pagination)
    writer.endObject()
  }
}
