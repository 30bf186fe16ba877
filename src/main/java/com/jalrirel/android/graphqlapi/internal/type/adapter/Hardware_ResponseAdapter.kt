package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.JsonReader
import B4.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.Hardware
import x4.Adapter
import x4.CustomScalarAdapters

public object Hardware_ResponseAdapter : Adapter<Hardware> {
  /**
   * The `!!` throws on a JSON null; any string goes to safeValueOf unchecked.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Hardware =
      Hardware.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Hardware,
  ) {
    // Emits rawValue.
    writer.value(value.rawValue)
  }
}
