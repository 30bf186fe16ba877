package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.JsonReader
import B4.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.Mime
import x4.Adapter
import x4.CustomScalarAdapters

public object Mime_ResponseAdapter : Adapter<Mime> {
  /**
   * A JSON null fails on the `!!`; any string goes to safeValueOf.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Mime =
      Mime.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Mime,
  ) {
    // Written as rawValue.
    writer.value(value.rawValue)
  }
}
