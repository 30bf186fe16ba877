/*
 * Writes SensorContextInput as a single hardware field, handing the value to
 * Hardware_ResponseAdapter. Like the other input adapters here, it throws if asked to read.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.SensorContextInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters

public object SensorContextInput_InputAdapter : Adapter<SensorContextInput> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SensorContextInput,
  ) {
    writer.name("hardware")
    // hardware has no Optional check, unlike the optional fields elsewhere, so it is always
    // written.
    Hardware_ResponseAdapter.toJson(writer, customScalarAdapters, value.hardware)
  }

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SensorContextInput {
    throw IllegalStateException("Input type used in output position")
  }
}
