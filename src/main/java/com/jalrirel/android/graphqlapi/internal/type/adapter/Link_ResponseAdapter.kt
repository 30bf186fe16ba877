package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.JsonReader
import B4.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.Link
import x4.Adapter
import x4.CustomScalarAdapters

public object Link_ResponseAdapter : Adapter<Link> {
  /**
   * A JSON null fails on the `!!`; any string goes to safeValueOf.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Link =
      Link.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Link,
  ) {
    // Written as rawValue.
    writer.value(value.rawValue)
  }
}
