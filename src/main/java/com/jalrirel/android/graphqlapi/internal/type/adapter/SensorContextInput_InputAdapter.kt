package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.JsonReader
import B4.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.SensorContextInput

import x4.Adapter
import x4.CustomScalarAdapters

/**
 * Writes a single required key, hardware.
 */
public object SensorContextInput_InputAdapter : Adapter<SensorContextInput> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SensorContextInput,
  ) {
    // hardware reuses Hardware_ResponseAdapter, so its input encoding changes whenever that
    // adapter changes.
    writer.name("hardware")
    Hardware_ResponseAdapter.toJson(writer, customScalarAdapters, value.hardware)
  }

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SensorContextInput {
    throw IllegalStateException("Input type used in output position")
  }
}
