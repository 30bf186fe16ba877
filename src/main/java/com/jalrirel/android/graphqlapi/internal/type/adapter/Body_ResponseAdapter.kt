package com.jalrirel.android.graphqlapi.internal.type.adapter

import apollo.Adapter
import apollo.CustomScalarAdapters
import com.jalrirel.android.graphqlapi.internal.type.Body
import json.JsonReader
import json.JsonWriter

/**
 * Maps Body to and from its raw string; a JSON null fails the non-null assertion.
 */
object Body_ResponseAdapter : Adapter<Body> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Body {
    val value = reader.nextString()!!
    return Body.safeValueOf(value)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Body,
  ) {
    writer.value(value.rawValue)
  }
}
