package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.JsonReader
import B4.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.ObdProtocol
import x4.Adapter
import x4.CustomScalarAdapters

public object ObdProtocol_ResponseAdapter : Adapter<ObdProtocol> {
  /**
   * A JSON null fails on the `!!`; any string is passed to safeValueOf as is.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObdProtocol =
      ObdProtocol.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ObdProtocol,
  ) {
    // Written as the rawValue string.
    writer.value(value.rawValue)
  }
}
