/*
 * Reads and writes ApiUpdateVehicleNameRequest as a one-key JSON object holding name, delegating
 * the value to Moshi's String adapter.
 */
package com.jalrirel.android.vehicleapi.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util


public class ApiUpdateVehicleNameRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiUpdateVehicleNameRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ApiUpdateVehicleNameRequest").append(')') }

  public override fun fromJson(reader: JsonReader): ApiUpdateVehicleNameRequest {
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null fails at once, while an absent name fails only at the missing-property
        // check after endObject.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
      }
    }
    reader.endObject()
    return ApiUpdateVehicleNameRequest(
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiUpdateVehicleNameRequest?) {
    // Null input is refused; callers that need nullable output must use nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
